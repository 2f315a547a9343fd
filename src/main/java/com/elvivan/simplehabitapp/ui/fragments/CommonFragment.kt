/*
 * Base fragment that wraps each screen's layout in a shared container with a loading overlay and
 * gives subclasses common dialogs, loader control, navigation, favorites, sharing and playback.
 * onCreate runs inject() and sets injected, onCreateView builds the view tree (the layout's
 * binding found by reflection, or plain inflation), and onViewCreated hands control to the
 * subclass through prepare(). Shared state is one dialog reference reused by every message, one
 * Handler for delayed loader changes, and a click timestamp that throttles share dialogs. Actions
 * in the behavior interfaces mostly start other activities or call CommonPresenter observables and
 * report failures through showErrorMessage.
 */
package com.elvivan.simplehabitapp.ui.fragments

import android.app.ActivityOptions
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.afollestad.materialdialogs.MaterialDialog
import com.crystal.crystalpreloaders.widgets.CrystalPreloader
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.api.models.Teacher
import com.elvivan.simplehabitapp.api.models.Topic
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.LayoutTabToolbarBinding
import com.elvivan.simplehabitapp.databinding.LayoutWithLoaderBinding
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.DataManager
import com.elvivan.simplehabitapp.managers.NetworkManager
import com.elvivan.simplehabitapp.managers.ShareManager
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.managers.ValueContainer
import com.elvivan.simplehabitapp.models.request.FavoriteRequest
import com.elvivan.simplehabitapp.ui.detail.DetailActivity
import com.elvivan.simplehabitapp.ui.morepage.MoreActivity
import com.elvivan.simplehabitapp.ui.player.PlayerActivity
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter
import com.elvivan.simplehabitapp.ui.search.SearchActivity
import com.elvivan.simplehabitapp.ui.subscription.NewSubscriptionActivity
import com.elvivan.simplehabitapp.ui.subscription.SubtopicSubscriptionActivity
import com.elvivan.simplehabitapp.ui.subscription.trial.LottieTrialActivity
import com.elvivan.simplehabitapp.ui.subscription.trial.TrialActivity
import com.elvivan.simplehabitapp.ui.teacherdetail.TeacherDetailActivity
import com.elvivan.simplehabitapp.ui.unguided.UnguidedActivity
import com.elvivan.simplehabitapp.views.CommonView
import com.elvivan.simplehabitapp.views.behaviors.ExecuteUrlBehavior
import com.elvivan.simplehabitapp.views.behaviors.FavoriteBehavior
import com.elvivan.simplehabitapp.views.behaviors.MorePageBehavior
import com.elvivan.simplehabitapp.views.behaviors.PlayCurrentDayBehavior
import com.elvivan.simplehabitapp.views.behaviors.SubtopicClickBehavior
import com.elvivan.simplehabitapp.views.behaviors.TeacherClickBehavior

import java.util.Date

import javax.inject.Inject

abstract class CommonFragment(val layout: Int): Fragment(), CommonView,
    FavoriteBehavior,
    PlayCurrentDayBehavior,
    ExecuteUrlBehavior,
    SubtopicClickBehavior,
    TeacherClickBehavior,
    MorePageBehavior {

    companion object {
        /**
         * Request code compared in onRequestPermissionsResult to decide whether the stored
         * callback should run.
         */
        private var MY_PERMISSION_REQUEST_STORAGE = 42581
        /**
         * Prefix of the per-subtopic preference key, built as prefix + ":" + subtopic id, e.g. id
         * "abc" gives "SUBTOPIC_SELECTED_MINUTES:abc".
         */
        private var SUBTOPIC_SELECTED_MINUTES = "SUBTOPIC_SELECTED_MINUTES"
    }

    @Inject
    lateinit var dataManager: DataManager
    @Inject
    lateinit var subscriptionManager: SubscriptionManager

    /**
     * Time in milliseconds of the last share click accepted by showShareDialog; 0 lets the first
     * click through.
     */
    private var lastClick: Long = 0
    /**
     * Holds a pending delayed loader change; every loader call clears it first, so only the latest
     * request can take effect.
     */
    private var handler: Handler? = null
    /**
     * Run once when the storage permission request is granted, and cleared after any result for
     * that request code.
     */
    private var callback: (() -> Unit)? = null

    /**
     * When false, showLoader(show, delay) does nothing; the private showLoader used by
     * playCurrentDay is not affected.
     */
    var loaderEnabled = true
    /**
     * Set only after inject() returns in onCreate.
     */
    var injected = false

    @Inject
    lateinit var commonPresenter: CommonPresenter

    /**
     * Last subtopic passed to playCurrentDay.
     */
    private var subtopic: Subtopic? = null

    /**
     * At most one dialog is tracked; showMessage dismisses it before building a new one.
     */
    private var mMaterialDialog: MaterialDialog? = null

    abstract fun prepare()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here because onCreate precedes onCreateView and onViewCreated, so
        // prepare() and the views can use the lateinit fields.
        inject()
        injected = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // prepare() runs after onCreateView has returned the wrapped tree, so subclasses can look
        // up views and bindings.
        prepare()
    }

    /**
     * Default answer false means this fragment does not consume the back press.
     */
    open fun onBackPressed() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _layoutBinding = getCurrentLayoutBinding()
        // A binding root is used when the layout has a binding class; otherwise the layout
        // resource is inflated directly.
        val v = (_layoutBinding as ViewBinding?)?.root ?: inflater.inflate(layout, container, false)
        val t = inflater.inflate(R.layout.layout_with_loader, container, false)
        loaderBinding = LayoutWithLoaderBinding.bind(t)
        // The screen's layout is nested inside the loader layout's commonContainer, so the
        // returned view (the fragment's view) also holds touchConsumer and loader.
        t.findViewById<FrameLayout>(R.id.commonContainer).addView(v)
        return t
    }

    override var _fragmentBinding: Any? = null
    override var _layoutBinding: Any? = null
    override var loaderBinding: LayoutWithLoaderBinding? = null

    /**
     * Inflates the view binding of this screen's layout, found by the binding naming rule
     * (fragment_foo_bar -> FragmentFooBarBinding); null for a layout that has no binding class.
     */
    fun getCurrentLayoutBinding(): ViewBinding? {
        // Builds the class name from the resource entry name, e.g. "fragment_home_page" becomes
        // "FragmentHomePage".
        val name = resources.getResourceEntryName(layout).split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }
        val bindingClass = try {
            Class.forName("com.elvivan.simplehabitapp.databinding.${name}Binding")
        } catch (e: ClassNotFoundException) {
            return null
        }
        // The generated inflate(LayoutInflater) is static, so it is invoked with a null receiver,
        // using the fragment's own layoutInflater.
        return bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as ViewBinding
    }

    /**
     * Binds the tab toolbar that this screen's layout includes.
     */
    fun bindFragmentToLayoutBinding(): ViewBinding =
            LayoutTabToolbarBinding.bind(loaderBinding!!.root.findViewById(R.id.tab_toolbar))

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == (MY_PERMISSION_REQUEST_STORAGE)) {
            // Only the first grant result is checked; an empty result (a cancelled request) counts
            // as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callback?.invoke()
            }
            callback = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    private fun showDialog() {
        mMaterialDialog?.show()
    }

    fun showShareDialog(feature: ShareManager.Feature) {
        // Without user info no share dialog is shown.
        ValueContainer.userInfo ?: return

        // Ignore clicks within two seconds of the previous one
        val currentClick = Date().time
        // With lastClick 10000, a click at 11500 is ignored and lastClick stays 10000; a click at
        // 12000 passes and becomes the new lastClick.
        if(currentClick < lastClick + 2000)
            return
        lastClick = currentClick

        val dialogManager = App.appComp.dialogManager
        dialogManager.showShareDialog(context!!, feature)
    }

    fun showShareSubtopicDialog(subtopic: Subtopic, feature: ShareManager.Feature) {
        AnalyticsManager.shareSubtopicClick(context!!, subtopic.name, feature.name)

        val dialogManager = App.appComp.dialogManager
        dialogManager.showShareSubtopicDialog(context!!,subtopic!!) {
            // The share URL is only fetched when the dialog invokes this lambda; the first
            // element's url is used and failures go to showErrorMessage.
            commonPresenter.getSubtopicUrlObservable(subtopic._id).subscribe({

                val dialogManager = App.appComp.dialogManager
                // The link is the fixed host plus the returned path plus "?ref=shareseries".
                dialogManager.shareSubtopic(context!!, subtopic!!, "https://www.app-share.example" + it[0].url + "?ref=shareseries", feature)
            },{ e ->
                showErrorMessage(e)
            })
        }
    }

    //CommonView

    override fun showErrorMessage(error: Throwable) {
        context?: return

        var msg = ""
        // Joins the stack frames one per line for the analytics error event, sent with the
        // exception message.
        for(t in error.stackTrace) {
            msg += t.toString() + "\n"
        }
        AnalyticsManager.error(context!!, msg, error.message)

        // Exceptions while building or showing the error dialog are swallowed so reporting an
        // error cannot throw.
        try {
            showMessage(getString(R.string.error_title), error.message)
        }catch (e: Exception){

        }
    }

    override fun showMoreSubtopics(topic: Topic) {
        MoreActivity.startActivity(activity!!, topic)
    }

    private fun showLoader(show: Boolean) {
        // Works on the wrapper view from onCreateView; before the view exists or after it is
        // destroyed nothing happens.
        val v = view ?: return

        // Cancels any pending delayed change so it cannot later undo this immediate one.
        handler?.removeCallbacksAndMessages(null)
        handler = null

        if (show) {
            // touchConsumer and loader are switched together, and only touchConsumer's visibility
            // decides whether a change is needed.
            if (v.findViewById<LinearLayout>(R.id.touchConsumer).visibility != View.VISIBLE) {
                v.findViewById<LinearLayout>(R.id.touchConsumer).visibility = View.VISIBLE
                v.findViewById<CrystalPreloader>(R.id.loader).visibility = View.VISIBLE
            }
        } else {
            if (v.findViewById<LinearLayout>(R.id.touchConsumer).visibility != View.GONE) {
                v.findViewById<LinearLayout>(R.id.touchConsumer).visibility = View.GONE
                v.findViewById<CrystalPreloader>(R.id.loader).visibility = View.GONE
            }
        }
    }

    override fun showLoader(show: Boolean, delay: Long) {

        if(!loaderEnabled) return

        handler?.removeCallbacksAndMessages(null)
        handler = null

        // With delay 0 the change is immediate; showLoader(true, 500) followed within 500 ms by
        // showLoader(false, 0) cancels the post, so the loader never appears for quick work.
        if (delay == 0L) {
            showLoader(show)
        } else {
            // The no-argument Handler binds to the calling thread's Looper, so this must be called
            // from a thread that has one, such as the main thread.
            handler = Handler()
            handler?.postDelayed({
                showLoader(show)
            }, delay)
        }
    }

    override fun showNetworkDisconnectionMessage(title: String) {
        if(activity == null) return
        try {
            showMessage(title, getString(R.string.network_unavailable), getString(R.string.ok_button))
        }catch (e: Exception){

        }
    }

    override fun showMessage(title: String, message: String?, positiveText: String?, positiveCallback: (() -> Unit)?, negativeText: String?, negativeCallback: (() -> Unit)?, canceledOnTouchOutside: Boolean) {

        // Without an attached activity there is nothing to build the dialog on, so the request is
        // dropped.
        activity ?: return

        if (mMaterialDialog != null) {
            dismissDialog()
        }

        val builder = MaterialDialog.Builder(activity!!)
                .title(title)
        // Content and each button are only added when their text is non-null; with both button
        // texts null the dialog has no buttons.
        message?.let {
            builder.content(it)
        }
        positiveText?.let {
            // The dialog is dismissed before the button callback runs.
            builder.positiveText(it).onPositive { _, _ ->
                dismissDialog()
                positiveCallback?.invoke()
            }
        }
        negativeText?.let {
            builder.negativeText(it).onNegative { _, _ ->
                dismissDialog()
                negativeCallback?.invoke()
            }
        }
        mMaterialDialog = builder.build()
        // The flag is applied after build() so it acts on the built dialog before it is shown.
        mMaterialDialog!!.apply {
            setCanceledOnTouchOutside(canceledOnTouchOutside)
            showDialog()
        }
    }

    override fun showMessageWithoutCancel(title: String, message: String?, okayCallback: (() -> Unit)?) {
        // Passes only an OK button; no cancel text is given.
        showMessage(title, message, getString(R.string.ok_button), okayCallback)
    }

    override fun showMessage(title: String, message: String?, okayCallback: (() -> Unit)?) {
        // Adds a cancel button but passes no cancel callback, so cancel only dismisses.
        showMessage(title, message, getString(R.string.ok_button), okayCallback, getString(R.string.cancel_button))
    }

    /**
     * Shown when the store gives no prices: the user is asked to check the Google account the Play
     * Store uses. okayCallback runs on OK.
     */
    open fun showGoogleAccountCheckMessage(okayCallback: () -> Unit) {
        showMessageWithoutCancel(getString(R.string.google_account_check_title), getString(R.string.google_account_check_message), okayCallback)
    }

    private fun dismissDialog() {
        mMaterialDialog?.dismiss()
        // Clearing the reference stops a later showMessage from dismissing a dialog that is
        // already gone.
        mMaterialDialog = null
    }

    //FavoriteBehavior
    override fun changeFavorite(favorite: Boolean, subtopicId: String) {
        // Local data is changed first, so the screen reflects the new state without waiting for
        // the server.
        dataManager.setFavorite(favorite, subtopicId)
        dataManager.updateFavorite(dataManager.getSubtopic(subtopicId))

        // The server request's success and error are both ignored, and the toast below shows
        // whatever the outcome.
        commonPresenter.cm.noCacheApi
                .favorite(FavoriteRequest(subtopicId, favorite))
                .subscribe({
                }, {
                })

        if(favorite){
            Toast.makeText(context!!, getString(R.string.set_favorite_message),Toast.LENGTH_SHORT).show()
        }else {
            Toast.makeText(context!!, getString(R.string.unset_favorite_message),Toast.LENGTH_SHORT).show()
        }
    }

    open fun finish() {
        activity?.finish()
    }

    override fun clickTeacher(teacher: Teacher) {
        TeacherDetailActivity.startActivity(context!!, teacher)
    }

    override fun clickSubtopic(subtopic: Subtopic, subtopicImageView: View, finishWithoutAnimation: Boolean) {

        // The id "Timer" opens the unguided screen instead of the detail screen.
        if(subtopic._id == "Timer") {
            UnguidedActivity.startActivity(context!!)
            return
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The image view is paired with a transition name for a shared-element animation into
            // the detail screen.
            val options = ActivityOptions.makeSceneTransitionAnimation(activity, android.util.Pair.create(subtopicImageView, "test2")).toBundle()
            DetailActivity.startActivity(context!!, subtopic!!, options, finishWithoutAnimation)
        }else {
            DetailActivity.startActivity(context!!, subtopic!!, finishWithoutAnimation = finishWithoutAnimation)
        }
    }

    fun startSubscriptionActivity(path: String, subtopic: Subtopic? = null) {
        // Without a subtopic, App flags pick the Lottie trial, the plain trial or the general
        // subscription screen; with one, the subtopic-specific screen opens.
        if (subtopic == null) {
            if (App.showAllFreeTrial) {
                if (App.showLottieFT) {
                    LottieTrialActivity.startActivity(activity!!)
                } else {
                    TrialActivity.startActivity(activity!!)
                }
            } else {
                NewSubscriptionActivity.startActivity(activity!!, path)
            }
        }else {
            SubtopicSubscriptionActivity.startActivity(activity!!, subtopic!!, path)
        }
    }

    fun startSearchActivity() {
        SearchActivity.startActivity(activity!!)
    }

    override fun playCurrentDay(subtopic: Subtopic, callback: (() -> Unit)?) {
        // Uses the private showLoader, so loaderEnabled and delays do not apply here.
        showLoader(true)
        this.subtopic = subtopic
        // onNext stores the teacher on the subtopic; the player is only started in onComplete,
        // which does not run after onError.
        commonPresenter.getSubtopicWithTeacherObservable(subtopic._id).subscribe({ s->
            subtopic.teacherInfo = s.teacher
        },{ e->
            if (!NetworkManager.isNetworkAvailable(context!!)) {
                showNetworkDisconnectionMessage(getString(R.string.error_title))
            } else {
                showErrorMessage(e)
            }
            showLoader(false)
        },{
            showLoader(false)

            // The fragment may have been detached while the request ran; then nothing is started.
            context ?: return@subscribe
            val nextDay = subtopic.getNextDay(context!!)
            // If getNextDay returns null nothing is played; a subtopic whose mode is "podcast" is
            // opened in podcast form.
            nextDay?.let { PlayerActivity.startActivity(activity, nextDay, subtopic, getSubtopicSelectedMinutes(subtopic), this, callback, subtopic.mode == "podcast" ) }
        })
    }

    protected fun getSubtopicSelectedMinutes(subtopic: Subtopic): Int {
        val prefs = ValueContainer.getCommonPreference(context!!)
        // Returns 5 minutes when nothing has been stored for this subtopic.
        return prefs.getInt(SUBTOPIC_SELECTED_MINUTES + ":" + subtopic._id, 5)
    }

    protected fun setSubtopicSelectedMinutes(subtopic: Subtopic, minutes: Int) {
        val prefs = ValueContainer.getCommonPreference(context!!)
        // commit() writes synchronously, so the value is on disk when this returns.
        prefs.edit().putInt(SUBTOPIC_SELECTED_MINUTES + ":" + subtopic._id, minutes).commit()
    }

    override fun executeUrl(url: String) {
        // ACTION_VIEW lets the system pick an app; with no app for the URI, startActivity throws
        // ActivityNotFoundException.
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(i)
    }
}
