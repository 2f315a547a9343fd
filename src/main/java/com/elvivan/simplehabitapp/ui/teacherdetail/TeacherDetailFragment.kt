/*
 * Shows one teacher's profile as a description header followed by a vertical list of that
 * teacher's subtopics. The Teacher is read from the fragment arguments and handed to the header
 * and the presenter. The presenter's teacherId drives a subtopics request, and its result arrives
 * in showSubtopics. Header and subtopic rows live in one merged adapter, so every refresh notifies
 * that combined adapter. The presenter is started in prepare and stopped in onDestroy.
 */
package com.elvivan.simplehabitapp.ui.teacherdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.adapters.RecyclerViewMergeAdapter
import com.elvivan.simplehabitapp.adapters.SubtopicsVerticalAdapter
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.api.models.Teacher
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.FragmentAppbarRecyclerviewBinding
import com.elvivan.simplehabitapp.decorations.MarginDecoration
import com.elvivan.simplehabitapp.ext.px
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.viewholders.TeacherDescriptionViewHolder
import com.elvivan.simplehabitapp.views.SubtopicsView
import com.elvivan.simplehabitapp.views.behaviors.FavoriteBehavior
import com.elvivan.simplehabitapp.views.behaviors.PlayCurrentDayBehavior
import com.elvivan.simplehabitapp.views.behaviors.SubtopicClickBehavior
import javax.inject.Inject

class TeacherDetailFragment : CommonFragment(R.layout.fragment_appbar_recyclerview), SubtopicsView {
    @Inject
    lateinit var presenter: TeacherDetailPresenter

    lateinit var teacher: Teacher
    /**
     * Built on first access and reads teacher.name for its label, so teacher must be assigned
     * before anything touches this adapter.
     */
    private val subtopicsAdapter by lazy {
        SubtopicsVerticalAdapter(
            requireActivity(),
            "$NAME - ${teacher.name}",
            this as SubtopicClickBehavior,
            this as PlayCurrentDayBehavior,
            this as FavoriteBehavior
        )
    }

    private val teacherDescriptionViewHolder by lazy {
        TeacherDescriptionViewHolder.create(requireActivity(), null)
    }

    /**
     * Merges the description holder, added first, with the subtopics adapter into the single
     * adapter the RecyclerView uses.
     */
    private val adapter by lazy {
        RecyclerViewMergeAdapter()
            .addViewHolder(teacherDescriptionViewHolder)
            .addAdapter(subtopicsAdapter)
    }

    override fun inject() {
        App.appComp.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState).rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the pending subtopics request so it no longer reports to this fragment.
        presenter.onPresenterStop()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.screen(requireContext(), NAME, teacher.name)
        // Hands the already loaded subtopics to dataManager for their favorite state and redraws,
        // so each resume shows that state.
        dataManager.updateSubtopicsFavorite(subtopicsAdapter.subtopicList)
        adapter.notifyDataSetChanged()
    }

    override fun prepare() {
        // Order matters: prepareData sets teacher and teacherId, which the lazy adapters, the
        // toolbar title and onPresenterStart all need; with teacherId null the presenter loads
        // nothing.
        prepareData()
        prepareRecyclerView()
        prepareToolbar()

        presenter.viewMethod = this
        presenter.onPresenterStart()
    }

    private fun prepareData() {
        // The !! throws if the arguments lack a Teacher under this key.
        teacher = requireArguments().getParcelable<Teacher>("teacher")!!
        presenter.teacherId = teacher._id
        teacherDescriptionViewHolder.setTeacher(teacher)
    }

    private fun prepareRecyclerView() {
        (_layoutBinding as FragmentAppbarRecyclerviewBinding).recyclerView.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(
                MarginDecoration(6.px(requireContext()), 15.px(requireContext()))
            )
            adapter = this@TeacherDetailFragment.adapter
        }
    }

    private fun prepareToolbar() {
        // The host must be an AppCompatActivity; its support action bar is non-null right after
        // setSupportActionBar, which the !! calls rely on.
        with((context as AppCompatActivity)) {
            setSupportActionBar((_layoutBinding as FragmentAppbarRecyclerviewBinding).toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            title = teacher.name
            (_layoutBinding as FragmentAppbarRecyclerviewBinding).toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
            (_layoutBinding as FragmentAppbarRecyclerviewBinding).toolbar.setNavigationOnClickListener {
                (this@TeacherDetailFragment.context as AppCompatActivity).onBackPressed()
            }
        }
    }

    override fun showSubtopics(subtopics: List<Subtopic>) {
        // Replaces the list in place because the merged adapter holds this same adapter instance,
        // then notifies the whole merged list.
        subtopicsAdapter.subtopicList.clear()
        subtopicsAdapter.subtopicList.addAll(subtopics)
        adapter.notifyDataSetChanged()
    }

    companion object {
        private const val NAME = "Teacher Bio"
    }
}
