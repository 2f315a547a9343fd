/*
 * Lets the user pick a meditation length of 5, 10 or 20 minutes and browse categories and
 * subcategories on two radial views, then starts the player or shows a "coming soon" dialog.
 * prepare gives the presenter this view, forwards radial selections to it as indexes and starts
 * it, and the presenter answers through showCategories, showSubcategories, showMorePage and play.
 * selectedMinutes is written by the length buttons and read by getFilename and play.
 * innerRadialView.isEnabled records whether the subcategory ring is open, and the back press and
 * container taps act on that flag.
 */
package com.elvivan.simplehabitapp.ui.onthego

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.facebook.FacebookSdk
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.FragmentOnTheGoBinding
import com.elvivan.simplehabitapp.databinding.LayoutRadialItemWithImageBinding
import com.elvivan.simplehabitapp.databinding.LayoutRadialItemWithoutImageBinding
import com.elvivan.simplehabitapp.ext.imageUrl
import com.elvivan.simplehabitapp.ext.load
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.CommonPreferenceHelper
import com.elvivan.simplehabitapp.models.response.Category
import com.elvivan.simplehabitapp.models.response.Subcategory
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.ui.moreotg.MoreOTGActivity
import com.elvivan.simplehabitapp.ui.player.PlayerActivity
import com.elvivan.simplehabitapp.views.OnTheGoView
import javax.inject.Inject

class OnTheGoFragment : CommonFragment(R.layout.fragment_on_the_go), OnTheGoView {

    companion object {
        private const val SELECTED_MINUTE_OPTION = "SELECTED_MINUTE_OPTION"
    }

    /**
     * Replaced by the stored preference in prepareMinutesOptions, so this 5 only holds until
     * prepare runs.
     */
    private var selectedMinutes: Int = 5
    /**
     * Posts the delayed restore of the centre text; a new one is made on each selection, and the
     * old one's pending work is dropped first.
     */
    private var currentHandler: Handler? = null

    @Inject
    lateinit var presenter: OnTheGoPresenter

    /**
     * Casts the base class binding, so using it before the view is bound, or after it is cleared,
     * throws.
     */
    private val layoutBinding: FragmentOnTheGoBinding
        get() = _layoutBinding as FragmentOnTheGoBinding

    /**
     * Uses a length-specific file only when it is non-empty and falls back to fileName otherwise;
     * for example, with 10 selected and an empty fileNameFor10Min the result is fileName, so null
     * comes back only when fileName itself is null.
     */
    private fun getFilename(subcategory: Subcategory): String? {
        if (selectedMinutes == 10) {
            if (!subcategory.fileNameFor10Min.isNullOrEmpty()) {
                return subcategory.fileNameFor10Min
            }
        }
        if (selectedMinutes == 20) {
            if (!subcategory.fileNameFor20Min.isNullOrEmpty()) {
                return subcategory.fileNameFor20Min
            }
        }
        return subcategory.fileName
    }

    override fun inject() {
        App.appComp.inject(this)
    }

    /**
     * Clears the outer ring and adds one inflated item per category in list order, so an empty
     * list leaves the ring empty; invalidate and requestLayout make the view draw the new
     * children.
     */
    override fun showCategories(categories: List<Category>) {
        layoutBinding.radialView.clean()

        categories.forEach {
            val radialBinding = LayoutRadialItemWithImageBinding.inflate(layoutInflater)
            radialBinding.radialItemTextView.text = it.name
            if (it.image != null) {
                radialBinding.radialItemImageView.load(it.image.imageUrl(), false, false)
            }
            layoutBinding.radialView.add(radialBinding.root)
        }
        layoutBinding.radialView.invalidate()
        layoutBinding.radialView.requestLayout()
    }

    override fun showMorePage(category: Category) {
        // The !! throws if the category has no relatedTopic.
        MoreOTGActivity.startActivity(requireActivity(), category.relatedTopic!!, category.name)
    }

    override fun play(category: Category, subcategory: Subcategory) {

        // A missing file for the selected length means the player is not started and a dialog is
        // shown instead.
        if ((selectedMinutes == 10 && subcategory.fileNameFor10Min.isNullOrEmpty()) ||
            (selectedMinutes == 20 && subcategory.fileNameFor20Min.isNullOrEmpty()) ||
            getFilename(subcategory) == null
        ) {
            // With 20 selected and an empty fileNameFor20Min the dialog shows even if fileName is
            // set, because the explicit checks run before getFilename's fallback is considered.
            MaterialDialog.Builder(requireContext())
                .title("Coming soon!")
                .content("Meditate to our 5-minute version for now. :)")
                .positiveText(getString(R.string.got_it_button))
                .onPositive { dialog, _ ->
                    dialog.dismiss()
                }
                .build()
                .show()
            return
        }

        // Passes selectedMinutes, so the player gets the length chosen here rather than the file
        // name resolved above.
        PlayerActivity.startActivity(activity, category, subcategory, selectedMinutes, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with onPresenterStart in prepare.
        presenter.onPresenterStop()
    }

    /**
     * Fades the outer ring back in, shrinks the inner ring, and disables it so the back press and
     * container taps see the subcategories as closed.
     */
    override fun closeSubcategories() {
        val alphaUpAnim = AnimationUtils.loadAnimation(
            FacebookSdk.getApplicationContext(),
            R.anim.alpha_up_anim
        )
        layoutBinding.radialView.startAnimation(alphaUpAnim)

        val scaleDownAnim = AnimationUtils.loadAnimation(
            FacebookSdk.getApplicationContext(),
            R.anim.scale_down_anim_otg
        )
        layoutBinding.innerRadialView.startAnimation(scaleDownAnim)

        layoutBinding.innerRadialView.isEnabled = false
    }

    /**
     * Fades the outer ring out and rebuilds the inner ring from scratch, so items from an earlier
     * category never remain; enabling it at the end marks the subcategories as open.
     */
    override fun showSubcategories(subcategories: List<Subcategory>) {
        val alphaDownAnim = AnimationUtils.loadAnimation(
            FacebookSdk.getApplicationContext(),
            R.anim.alpha_down_anim
        )
        layoutBinding.radialView.startAnimation(alphaDownAnim)
        layoutBinding.innerRadialView.clean()
        subcategories.forEach {
            val radialBinding = LayoutRadialItemWithoutImageBinding.inflate(layoutInflater)
            radialBinding.radialItemTextView2.text = it.name
            layoutBinding.innerRadialView.add(radialBinding.root)
        }
        layoutBinding.innerRadialView.invalidate()
        layoutBinding.innerRadialView.requestLayout()

        val scaleUpAnim = AnimationUtils.loadAnimation(
            FacebookSdk.getApplicationContext(),
            R.anim.scale_up_anim_otg
        )
        layoutBinding.innerRadialView.startAnimation(scaleUpAnim)

        layoutBinding.innerRadialView.isEnabled = true
    }

    /**
     * Radial subscriptions are set up before the presenter starts, and the presenter receives this
     * view before either step.
     */
    override fun prepare() {
        presenter.viewMethod = this
        setupRadialViews()
        presenter.onPresenterStart()

        prepareMinutesOptions()
    }

    /**
     * A stored 10 or 20 checks that button, and any other value checks the five-minute button. In
     * that case selectedMinutes keeps the stored value, so getFilename returns fileName and play
     * skips both length checks.
     */
    private fun prepareMinutesOptions() {
        selectedMinutes =
            CommonPreferenceHelper.getInt(
                requireContext(),
                SELECTED_MINUTE_OPTION
            )
        // All three are cleared first, so only the branch below leaves one checked.
        layoutBinding.fiveMinButton.isChecked = false
        layoutBinding.tenMinButton.isChecked = false
        layoutBinding.twentyMinButton.isChecked = false

        if (selectedMinutes == 10) {
            layoutBinding.tenMinButton.isChecked = true
        } else if (selectedMinutes == 20) {
            layoutBinding.twentyMinButton.isChecked = true
        } else {
            layoutBinding.fiveMinButton.isChecked = true
        }

        layoutBinding.fiveMinButton.setOnClickListener {
            // Taps are ignored while the button container is fully transparent.
            if (layoutBinding.buttonContainer.alpha == 0f) {
                return@setOnClickListener
            }
            selectedMinutes = 5
            // Stored so the next prepare restores this choice.
            CommonPreferenceHelper.saveInt(
                requireContext(),
                selectedMinutes,
                SELECTED_MINUTE_OPTION
            )
            // Unchecking the other two keeps exactly one length button checked.
            layoutBinding.tenMinButton.isChecked = false
            layoutBinding.twentyMinButton.isChecked = false
            layoutBinding.fiveMinButton.isChecked = true
            animateCenterText(selectedMinutes)

            AnalyticsManager.otgTimeSelect(requireContext(), selectedMinutes)
        }
        layoutBinding.tenMinButton.setOnClickListener {
            if (layoutBinding.buttonContainer.alpha == 0f) {
                return@setOnClickListener
            }
            selectedMinutes = 10
            CommonPreferenceHelper.saveInt(
                requireContext(),
                selectedMinutes,
                SELECTED_MINUTE_OPTION
            )
            layoutBinding.fiveMinButton.isChecked = false
            layoutBinding.twentyMinButton.isChecked = false
            layoutBinding.tenMinButton.isChecked = true
            animateCenterText(selectedMinutes)

            AnalyticsManager.otgTimeSelect(requireContext(), selectedMinutes)
        }
        layoutBinding.twentyMinButton.setOnClickListener {
            if (layoutBinding.buttonContainer.alpha == 0f) {
                return@setOnClickListener
            }
            selectedMinutes = 20
            CommonPreferenceHelper.saveInt(
                requireContext(),
                selectedMinutes,
                SELECTED_MINUTE_OPTION
            )
            layoutBinding.fiveMinButton.isChecked = false
            layoutBinding.tenMinButton.isChecked = false
            layoutBinding.twentyMinButton.isChecked = true
            animateCenterText(selectedMinutes)

            AnalyticsManager.otgTimeSelect(requireContext(), selectedMinutes)
        }
    }

    private fun setupRadialViews() {
        // A tap on the container closes the subcategories only when they are open; otherwise it
        // does nothing.
        layoutBinding.radialContainer.setOnClickListener {
            if (layoutBinding.innerRadialView.isEnabled) {
                closeSubcategories()
            }
        }
        // The inner ring starts hidden and disabled, which is the closed state that
        // showSubcategories later switches on.
        layoutBinding.innerRadialView.visibleInnerCircle = false
        layoutBinding.innerRadialView.isEnabled = false

        // Each index emitted by the outer ring goes to the presenter, and the empty error handler
        // ignores stream errors.
        layoutBinding.radialView.subject
            .subscribe(
                { index -> presenter.select(index) },
                {}
            )

        // Indexes from the inner ring pick a subcategory of the category the presenter last
        // selected.
        layoutBinding.innerRadialView.subject
            .subscribe(
                { index -> presenter.selectSubcategory(index) },
                {}
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns the root of the view built by the base class.
        val rootView = super.onCreateView(inflater, container, savedInstanceState).rootView

        return rootView
    }

    /**
     * Returns True if is handling backPress
     */
    override fun onBackPressed(): Boolean {
        //on the go page has some inner views, radialview
        //when we press back, this method will check if the subcategories are open, and close them
        if (layoutBinding.innerRadialView.isEnabled) {
            // While the subcategories are open, back only closes them and reports the press as
            // handled.
            closeSubcategories()
            return true
        }
        // When nothing is open, the base class decides whether the press is handled.
        return super.onBackPressed()
    }

    /**
     * Shows "N minutes selected" right away with a pulse and hides the normal centre text, then
     * after 3000 ms fades the normal text back in and the minute text out.
     */
    private fun animateCenterText(min: Int) {
        layoutBinding.onTheGoCenterMinTextView.clearAnimation()
        layoutBinding.onTheGoCenterTextView.clearAnimation()

        layoutBinding.onTheGoCenterMinTextView.text = "$min minutes\nselected"
        layoutBinding.onTheGoCenterMinTextView.alpha = 1f
        layoutBinding.onTheGoCenterTextView.alpha = 0f

        // Dropping the previous handler's callbacks restarts the timer on each tap; for example,
        // tapping 10 and then 20 one second later cancels the first restore, so the text returns 3
        // s after the second tap, 4 s after the first.
        currentHandler?.removeCallbacksAndMessages(null)
        currentHandler = Handler()
        currentHandler!!.postDelayed({
            if (layoutBinding.onTheGoCenterTextView == null) {
                return@postDelayed
            }
            layoutBinding.onTheGoCenterTextView.alpha = 1f

            val inAnim = AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.alpha_visible_anim)
            layoutBinding.onTheGoCenterTextView.startAnimation(inAnim)

            val outAnim = AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.alpha_invisible_anim)
            layoutBinding.onTheGoCenterMinTextView.startAnimation(outAnim)
        }, 3000)

        val pulseAnim = AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.scale_up_down_anim_otg)
        layoutBinding.onTheGoCenterMinTextView.startAnimation(pulseAnim)
    }
}
