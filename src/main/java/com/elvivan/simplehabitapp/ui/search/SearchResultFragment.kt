/*
 * Shows either a one-column list of topic previews or a two-column grid of subtopics followed by a
 * full-width content-request cell, all through one merge adapter. prepare builds the subtopic list
 * for the chosen option, starts the teacher request, fills the adapters and sets the request
 * cell's click handler. search then filters that list by keyword, ranks the matches through
 * containsKeyword and sorts them. updateRecyclerView swaps the adapters, layout manager and
 * decoration only when the query changes between empty and non-empty.
 */
package com.elvivan.simplehabitapp.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.adapters.RecyclerViewMergeAdapter
import com.elvivan.simplehabitapp.adapters.SubtopicsAdapter
import com.elvivan.simplehabitapp.adapters.TopicsPreviewAdapter
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.api.models.Teacher
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.FragmentSearchResultBinding
import com.elvivan.simplehabitapp.databinding.LayoutContentRequestDialogBinding
import com.elvivan.simplehabitapp.decorations.MarginDecoration
import com.elvivan.simplehabitapp.ext.px
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.models.response.SearchOption
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.viewholders.SearchRequestViewHolder
import io.reactivex.disposables.Disposable

class SearchResultFragment : CommonFragment(R.layout.fragment_search_result) {

    /**
     * Set in prepare and read by loadSubtopics and updateRecyclerView, so prepare must run before
     * either.
     */
    private lateinit var option: SearchOption

    /**
     * Created in prepareRecyclerView before its first updateRecyclerView call, which removes both
     * before adding one.
     */
    private lateinit var topicsPreviewItemDecorator: RecyclerView.ItemDecoration
    private lateinit var subtopicsItemDecorator: RecyclerView.ItemDecoration

    private val teachersById = HashMap<String, Teacher>()
    /**
     * Holds every subtopic for the current option; search filters from it and never removes items,
     * so clearing the query can show the full list again.
     */
    private val subtopics = ArrayList<Subtopic>()

    /**
     * Lazy because requireContext throws unless the fragment is attached, so the first access must
     * come after attach.
     */
    private val subtopicsAdapter by lazy {
        SubtopicsAdapter(
            requireContext(),
            "Search",
            this,
            this,
            this, 10, true
        )
    }
    /**
     * Added after the subtopic items; its noResultText doubles as the empty-result message.
     */
    private val requestViewHolder by lazy { SearchRequestViewHolder.create(requireContext(), null) }
    private val topicsPreviewAdapter by lazy { TopicsPreviewAdapter(requireContext(), this) }
    /**
     * The only adapter ever set on the RecyclerView; updateRecyclerView changes what it contains.
     */
    private val adapter by lazy { RecyclerViewMergeAdapter() }

    private var disposable: Disposable? = null

    private var binding: FragmentSearchResultBinding? = null

    /**
     * Null when empty, otherwise lowercased; search compares the old and new values to decide
     * whether the layout must change.
     */
    private var searchQuery: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If the cast below fails and _layoutBinding is a Boolean, the superclass's root view is
        // returned as it is.
        var view = super.onCreateView(inflater, container, savedInstanceState).rootView
        try {
            binding = _layoutBinding as FragmentSearchResultBinding
            view = binding!!.root
        } catch (e: Exception) {
            view = if (_layoutBinding is Boolean)
                view
            else
                (binding?.root)
                    ?: (_layoutBinding as FragmentSearchResultBinding).root
        }
        return view
    }

    override fun onDestroy() {
        // Disposing stops the teachers callback from writing to teachersById once the fragment is
        // destroyed.
        disposable?.dispose()
        super.onDestroy()
    }

    override fun inject() = App.appComp.inject(this)

    /**
     * Order matters: option must be set before loadSubtopics filters, and the list must be built
     * before prepareRecyclerView copies it into the adapter.
     */
    override fun prepare() {
        option = if (arguments == null) {
            // Show everything when no option was passed
            SearchOption.All
        } else {
            // With arguments present, a missing "option" key throws on !!, and a name that is not
            // a SearchOption constant makes valueOf throw.
            SearchOption.valueOf(requireArguments().getString("option")!!)
        }

        loadSubtopics()
        loadTeachers()
        prepareRecyclerView()
        prepareRequestView()
    }

    private fun prepareRecyclerView() {
        topicsPreviewItemDecorator = MarginDecoration(6.px(requireContext()), 6.px(requireContext()))
        // Both decorations get 6 as the first value; the subtopic grid gets 15 as the second,
        // where the topic list gets 6.
        subtopicsItemDecorator = MarginDecoration(6.px(requireContext()), 15.px(requireContext()))

        subtopicsAdapter.subtopicList.clear()
        subtopicsAdapter.subtopicList.addAll(subtopics)
        topicsPreviewAdapter.setTopics(dataManager.getFoldedTopics())
        binding?.recyclerView?.adapter = adapter

        updateRecyclerView()
    }

    /**
     * Logs the query with an empty subtopic name, and only when a query is set, before opening the
     * dialog.
     */
    private fun prepareRequestView() = requestViewHolder.itemView.setOnClickListener {
        if (!searchQuery.isNullOrEmpty())
            AnalyticsManager.selectedSearchResult(requireContext(), searchQuery!!, "")

        showRequestDialog()
    }

    private fun showRequestDialog() {
        val binding = LayoutContentRequestDialogBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(requireContext(), R.style.ContentRequestDialog)
        val title = getString(R.string.content_request_title)
        val dialog = builder.apply {
            setTitle(title)
            setView(binding.root)
        }.create()

        // The text is read when Submit is tapped, so the message holds whatever the user has typed
        // by then.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Submit") { d, i ->
            val message = binding.inputText.text.toString()
            AnalyticsManager.sendContentRequest(requireContext(), message)
            d.dismiss()
        }
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel") { d, i ->
            d.cancel()
        }

        dialog.show()

    }

    private fun showSubtopics(subtopics: List<Subtopic>) {
        // Returns early when the fragment is detached, since the adapters need a context.
        if (context == null) return
        subtopicsAdapter.subtopicList.clear()
        subtopicsAdapter.subtopicList.addAll(subtopics)

        // An empty result shows the no-result text inside the request cell.
        requestViewHolder.binding.noResultText.isVisible = subtopics.isEmpty()

        adapter.notifyDataSetChanged()
    }

    private fun loadSubtopics() {
        subtopics.clear()

        for (subtopic in dataManager.getAllSubtopics()) {
            // SearchOption.All keeps every subtopic; any other option keeps only those whose
            // containOption accepts it.
            if (option != SearchOption.All && !subtopic.containOption(option)) {
                continue
            }

            subtopics.add(subtopic)
        }
    }

    private fun loadTeachers() {
        teachersById.clear()

        disposable = App.appComp.api.getTeachers()
                .subscribe(
                        { list ->
                            for (teacher in list) {
                                // Teachers are keyed by _id, so a later entry with the same id
                                // replaces the earlier one.
                                teachersById[teacher._id] = teacher
                            }
                        },
                        { error ->
                        }
                )
    }

    fun search(query: CharSequence? = "") {
        val oldQuery = searchQuery
        // An empty query brings back the full option list.
        if (query == null || query == "") {
            searchQuery = null
            showSubtopics(subtopics)
        } else {
            searchQuery = query.toString().lowercase()
            val result = ArrayList<Subtopic>()

            for (s in subtopics) {
                if (containsKeyword(searchQuery!!, s)) result.add(s)
            }

            // sortedBy is stable, so matches with equal priority keep their order from subtopics.
            showSubtopics(result.sortedBy { it.searchPriority })
        }

        // Layout is rebuilt only when the query changes between empty and non-empty: typing "s"
        // then "sl" only refreshes the data, but clearing "sl" switches back.
        if (oldQuery.isNullOrEmpty()) {
            if (!searchQuery.isNullOrEmpty()) {
                updateRecyclerView()
            }
        } else if (searchQuery.isNullOrEmpty()) {
            updateRecyclerView()

        }
    }

    private fun containsKeyword(keyword: String, subtopic: Subtopic): Boolean {
        // The keyword is escaped and wrapped in word boundaries, so "sle" does not match "Sleep
        // Better" here and falls through to the substring test at priority 6, while "sleep"
        // matches at priority 0.
        var regex: Regex = "\\b${Regex.escape(keyword)}\\b".toRegex(RegexOption.IGNORE_CASE)
        if (regex.containsMatchIn(subtopic.name)) {
            // The priority is written onto the shared Subtopic object and stays there, so it is
            // only meaningful for the latest search.
            subtopic.searchPriority = 0
            return true
        } else if (subtopic.tags != null && regex.containsMatchIn(subtopic.tags!!)) {
            subtopic.searchPriority = 1
            return true
        } else if (subtopic.teacherInfo != null && regex.containsMatchIn(subtopic.teacherInfo!!.name)) {
            subtopic.searchPriority = 2
            return true
        } else if (regex.containsMatchIn(subtopic.description)) {
            subtopic.searchPriority = 3
            return true
        } else if (subtopic.days.filter { regex.containsMatchIn(it.title) }.isNotEmpty()) {
            subtopic.searchPriority = 4
            return true
        } else if (dataManager.getFoldedTopics().filter {
                regex.containsMatchIn(it.name) && it.subtopics.any { sub -> sub._id == subtopic._id }
            }.isNotEmpty()) {
            subtopic.searchPriority = 5
            return true
        } else if (subtopic.name.contains(keyword, true)) {
            subtopic.searchPriority = 6
            return true
        } else if (subtopic.tags != null && subtopic.tags!!.contains(keyword, true)) {
            subtopic.searchPriority = 7
            return true
        } else if (subtopic.teacherInfo != null && subtopic.teacherInfo!!.name.contains(
                keyword,
                true
            )
        ) {
            subtopic.searchPriority = 8
            return true
        } else if (subtopic.description.contains(keyword, true)) {
            subtopic.searchPriority = 9
            return true
        } else if (subtopic.days.any { it.title.contains(keyword, true) }) {
            subtopic.searchPriority = 10
            return true
        } else {
            return false
        }

    }

    private fun updateRecyclerView() {
        // Cleared before the binding check, so the merge adapter is emptied even when no view
        // exists.
        adapter.clearAdapters()

        if (binding?.recyclerView == null) return

        // Both decorations are removed first so repeated rebuilds never add a second copy.
        binding?.recyclerView?.removeItemDecoration(subtopicsItemDecorator)
        binding?.recyclerView?.removeItemDecoration(topicsPreviewItemDecorator)

        // Topic previews appear only with no query under SearchOption.All; any query or any other
        // option shows the subtopic grid.
        if (searchQuery.isNullOrEmpty() && option == SearchOption.All) {
            adapter.addAdapter(topicsPreviewAdapter)
            val manager = GridLayoutManager(context, 1)

            binding?.recyclerView?.layoutManager = manager
            binding?.recyclerView?.addItemDecoration(topicsPreviewItemDecorator)

            AnalyticsManager.source2 = "Topics"

            adapter.notifyDataSetChanged()
        } else {

            adapter.addAdapter(subtopicsAdapter).addViewHolder(requestViewHolder)
            val manager = GridLayoutManager(activity, 2)
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Subtopic cells take one of two columns and the request cell takes both: with
                    // 5 subtopics, positions 0–4 get span 1 and position 5 gets span 2.
                    return if (position < subtopicsAdapter.subtopicList.size) 1 else 2
                }
            }

            binding?.recyclerView?.layoutManager = manager
            binding?.recyclerView?.addItemDecoration(subtopicsItemDecorator)

            AnalyticsManager.source2 = "Search Results"

            adapter.notifyDataSetChanged()
        }


    }

    /**
     * Logs the query and the chosen subtopic's name when a query is active, then hands off to the
     * base class.
     */
    override fun clickSubtopic(subtopic: Subtopic, subtopicImageView: View, finishWithoutAnimation: Boolean) {
        if (!searchQuery.isNullOrEmpty())
            AnalyticsManager.selectedSearchResult(requireContext(), searchQuery!!, subtopic.name)
        super.clickSubtopic(subtopic, subtopicImageView, finishWithoutAnimation)
    }

}
