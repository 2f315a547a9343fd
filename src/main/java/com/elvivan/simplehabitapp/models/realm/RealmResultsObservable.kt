/*
 * Turns a RealmResults query into an RxJava Observable that emits the current results at once and
 * again on each Realm change, removing its listener when the subscription is disposed.
 */
package com.elvivan.simplehabitapp.models.realm

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.realm.RealmChangeListener
import io.realm.RealmObject
import io.realm.RealmResults

class RealmResultsObservable<T : RealmObject>(private val realmResults: RealmResults<T>) :
    ObservableOnSubscribe<RealmResults<T>> {

    companion object {
        fun <T : RealmObject> from(realmResults: RealmResults<T>): Observable<RealmResults<T>> {
            return Observable.create(RealmResultsObservable(realmResults))
        }
    }

    override fun subscribe(emitter: ObservableEmitter<RealmResults<T>>) {
        // Emits right away, so subscribers need not wait for a first change.
        emitter.onNext(realmResults)

        val listener = RealmChangeListener<RealmResults<T>> {
            emitter.onNext(it)
        }

        realmResults.addChangeListener(listener)

        // Without this, the listener would keep pushing into a disposed emitter and stay attached
        // to the results.
        emitter.setCancellable {
            realmResults.removeChangeListener(listener)
        }
    }
}
