/*
 * Loads topics and subtopics from the no-cache API, stores them in DataManager and feeds a
 * SeriesView with expanded topics, folded topics, favorites and next-up subtopics.
 * onPresenterStart injects dependencies and then loads topics. One observer receives both API
 * lists, storing each in onNext and building Topic objects from the stored data in onComplete.
 * Favorites are loaded only through the callback run at the end of that completion, and a Realm
 * day-history subscription requests the next-up topic again on each emission. Each Rx subscription
 * is kept in a field, disposed before it is replaced, and cleared in onPresenterStop.
 */
package com.elvivan.simplehabitapp.ui.explore.series

import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.api.models.SimplifiedTopic
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.api.models.Topic
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.di.module.ComponentContainer
import com.elvivan.simplehabitapp.managers.DataManager
import com.elvivan.simplehabitapp.managers.NetworkManager
import com.elvivan.simplehabitapp.models.realm.History
import com.elvivan.simplehabitapp.models.realm.RealmResultsObservable
import com.elvivan.simplehabitapp.ui.presenters.Presenter
import com.elvivan.simplehabitapp.views.SeriesView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import javax.inject.Inject

class SeriesPresenter(cm: ComponentContainer) : Presenter<SeriesView>(cm) {

    @Inject
    lateinit var dataManager: DataManager

    private var favoriteSubscription: Disposable? = null
    private var topicSubscription: Disposable? = null
    internal var nextUpSubscription: Disposable? = null
    private var nextUpRequest: Disposable? = null

    /**
     * Filled only while empty, so a later reload keeps the expanded topics found on the first
     * successful load.
     */
    internal val expandedTopics = ArrayList<Topic>()

    /**
     * Adds the shared TIMER_SUBTOPIC to the topic whose id is UNGUIDED_TOPIC_ID, unless its
     * subtopics already contain it; the favorite flag is refreshed from DataManager only when the
     * timer is added.
     */
    internal fun addUnguidedTimer(topics:ArrayList<Topic>){
        for (topic in topics){
            if (topic._id == UNGUIDED_TOPIC_ID) {
                if(!topic.subtopics.contains(TIMER_SUBTOPIC)){
                    TIMER_SUBTOPIC.favorite = dataManager.isFavorited(TIMER_SUBTOPIC._id)
                    topic.subtopics.add(TIMER_SUBTOPIC)
                }
            }
        }
    }

    private fun getTopicsObserver(callback: (()->Unit)? = null):DisposableObserver<Any> {

        return object:DisposableObserver<Any>(){

            override fun onComplete() {

                viewMethod?.showLoader(false)

                // Relies on onNext having stored both lists; subtopic ids with no stored subtopic
                // are dropped by mapNotNullTo rather than failing.
                val topics = dataManager.getAllSimplifiedTopics().map { simplifiedTopic ->

                    val subtopicList = simplifiedTopic.subtopics.mapNotNullTo(ArrayList<Subtopic>(), { id -> dataManager.getSubtopic( id ) } )
                    Topic( _id = simplifiedTopic._id, name = simplifiedTopic.name, image = simplifiedTopic.image, icon = simplifiedTopic.icon, summary = simplifiedTopic.summary, subtopics = subtopicList, placeOnTopFactor = simplifiedTopic.placeOnTopFactor )
                }

                //1. Display expanded topics
                if (expandedTopics.isEmpty())
                    // Topics whose placeOnTopFactor is "Always" go only to the expanded list;
                    // every other topic goes to the folded list below.
                    expandedTopics.addAll(topics.filter { it.placeOnTopFactor == "Always" } )

                val allTopics = ArrayList<Topic>().apply {
                    addAll(topics.filter  { it.placeOnTopFactor != "Always" } )
                }

                //2. Display all topics
                addUnguidedTimer(allTopics)
                // The folded list is stored in DataManager and read back when it is shown, so the
                // view gets what DataManager keeps.
                dataManager.setFoldedTopics(allTopics)

                nextUpSubscription?.dispose()
                // Each emission of the day histories triggers a new next-up request; errors from
                // this stream are ignored.
                nextUpSubscription = RealmResultsObservable.from(dataManager.getHistoriesByType(History.DAY)).subscribe({
                    updateNextUpSubtopics()
                },{})

                dataManager.updateSubtopicsFavorite( dataManager.getAllSubtopics() )

                viewMethod?.showExpandedTopics(expandedTopics)
                viewMethod?.showAllTopics(dataManager.getFoldedTopics())

                // Runs after the views are filled; because onComplete is not called after onError,
                // favorites are not loaded when the topic request fails.
                callback?.invoke()
            }

            override fun onStart() {
                viewMethod?.showLoader(true)
            }

            /**
             * The merged stream delivers both lists as Any, so the element type of the first item
             * decides where a list is stored; an empty list is skipped because its type cannot be
             * told.
             */
            override fun onNext(list: Any) {
                if (list !is List<*>)
                    return

                if (list.isEmpty())
                   return

                if (list[0] is SimplifiedTopic) {
                    dataManager.setAllSimplifiedTopics(list as List<SimplifiedTopic>)
                }
                else if (list[0] is Subtopic){

                    // Replaces the unguided timer returned by the API with the local timer subtopic.
                    val updatedSubtopic = ArrayList<Subtopic>()

                    @Suppress("UNCHECKED_CAST")
                    (list as List<Subtopic>)
                            .forEach {
                                // The API's unguided timer is swapped for the shared local
                                // TIMER_SUBTOPIC, the same instance that addUnguidedTimer places
                                // in the topic.
                                if ( it._id == UNGUIDED_TIMER_ID ) {
                                    updatedSubtopic.add( TIMER_SUBTOPIC )
                                }
                                else
                                    updatedSubtopic.add( it )
                            }

                    dataManager.setAllSubtopics(updatedSubtopic)

                }
            }

            override fun onError(e: Throwable) {

                // Without an attached view there is nothing to report, so the error is dropped.
                val viewMethod = viewMethod ?: return

                if(!NetworkManager.isNetworkAvailable(viewMethod.getContext()))
                    viewMethod.showNetworkDisconnectionMessage(viewMethod.getContext()!!.getString(R.string.error_title))
                else
                    viewMethod.showErrorMessage(e)

                viewMethod.showLoader(false)
            }
        }
    }

    // Favorites come from the stored favorite subtopic histories, newest first
    private fun loadFavorites(){

        favoriteSubscription?.dispose()

        // Errors and completion of the favorites stream are ignored; each emission rebuilds the
        // whole list.
        favoriteSubscription = RealmResultsObservable.from(dataManager.getFavoriteSubtopics())
                .subscribe({
                    results ->

                    val subs = results.mapNotNullTo(ArrayList<Subtopic>()) { historyOfSubtopic ->
                        val subtopic = if (historyOfSubtopic.subtopicId == "Timer")
                            TIMER_SUBTOPIC
                        else dataManager.getSubtopic( historyOfSubtopic.subtopicId!! ) as Subtopic?

                        subtopic?.attendanceDate = historyOfSubtopic.attendanceDate
                        subtopic
                    }


                    // A subtopic attended later comes before one attended earlier.
                    if (subs.size > 1)
                        subs.sortByDescending { a->a.attendanceDate }

                    viewMethod?.showFavorites( subs )

                },{},{})
    }

    internal fun updateNextUpSubtopics(){
        nextUpRequest?.dispose()
        nextUpRequest = cm.noCacheApi.getNextUpTopic().subscribe({ topic ->

            val subtopics = ArrayList<Subtopic>()

            topic.subtopics.forEach {

                // Reuses the subtopic already stored in DataManager; if none exists, the API's
                // object is stored and used.
                val subTp = dataManager.getSubtopic(it._id) ?: run {
                    dataManager.addSubtopic(it)
                    it
                }

                subtopics.add( subTp )

                // The next index is set only when lastListenDays has an entry for this subtopic's
                // id.
                if( null != topic.lastListenDays && null != topic.lastListenDays[ subTp._id ] ){
                    subTp.setNextIndex( viewMethod!!.getContext()!!, topic.lastListenDays[subTp._id]!!)
                }

            }

            viewMethod?.showNextUp(topic.name, subtopics)

        }, {})
    }

    private fun loadTopics(callback:(()->Unit)? = null) {
        topicSubscription?.dispose()
        // The merged observable completes only after both requests complete, and an error from
        // either one goes to onError.
        topicSubscription = Observable.merge(arrayListOf(cm.noCacheApi.getTopics(), cm.noCacheApi.getAllSubtopics())).subscribeWith(getTopicsObserver(callback))
    }

    override fun onPresenterStart() {
        // Injection must come first because dataManager is lateinit and is used throughout the
        // load.
        App.appComp.inject(this)
        loadTopics { loadFavorites() }
    }

    override fun onPresenterStop() {
        // All four subscriptions are disposed so no callback reaches the view after it stops.
        super.onPresenterStop()

        topicSubscription?.dispose()
        topicSubscription = null

        nextUpSubscription?.dispose()
        nextUpSubscription = null

        favoriteSubscription?.dispose()
        favoriteSubscription = null

        nextUpRequest?.dispose()
        nextUpRequest = null
    }

    companion object {
        const val UNGUIDED_TOPIC_ID = "575afdb7d3045a03006fc09b"
        const val UNGUIDED_TIMER_ID = "5de825518496850004f4429f"

        /**
         * A single shared instance whose favorite and attendanceDate fields are changed in place
         * by this presenter.
         */
        val TIMER_SUBTOPIC = Subtopic("Timer", "Timer", "", "", R.drawable.timeclock, 0, true, "timer", false, 0, null, null, null, false, ArrayList())
    }

}
