/*
 * Loads categories from the api when the presenter starts and keeps them. It turns view selections
 * into a subcategory list, a more page or playback. The single subscription is disposed on stop
 * and before each reload. selectSubcategory with a non-negative index needs an earlier select to
 * have set selectedCategory.
 */
package com.elvivan.simplehabitapp.ui.onthego

import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.di.module.ComponentContainer
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.models.response.Category
import com.elvivan.simplehabitapp.models.response.Subcategory
import com.elvivan.simplehabitapp.ui.presenters.Presenter
import com.elvivan.simplehabitapp.views.OnTheGoView
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver

class OnTheGoPresenter(cm: ComponentContainer) : Presenter<OnTheGoView>(cm) {

    private val categories = ArrayList<Category>()

    private var selectedCategory: Category? = null

    private var subscription: Disposable? = null

    override fun onPresenterStart() {
    load()
  }

  override fun onPresenterStop() {
    super.onPresenterStop()
    subscription?.dispose()
    subscription = null
  }

  private fun load() {
    // Drops any earlier request so only one result stream fills categories.
    subscription?.dispose()
    subscription = cm.api.getCategories().subscribeWith(getSubscriber())
  }

  private fun getSubscriber(): DisposableObserver<List<Category>> {
    return object : DisposableObserver<List<Category>>() {

        override fun onComplete() {
      }

        override fun onError(error: Throwable) {
        viewMethod?.showErrorMessage(error)
      }

        override fun onNext(result: List<Category>) {
        // Replaces rather than appends, so indexes passed to select match the list last shown.
        categories.clear()
        categories.addAll(result)
        viewMethod?.showCategories(categories)
      }

        override fun onStart() {
      }
    }
  }

    fun select(index: Int) {
        // Out-of-range indexes, including any before categories load, are ignored.
        if (index < 0 || index >= categories.size) {
            return;
        }

        val view = this.viewMethod ?: return

        this.selectedCategory = categories[index]
        // Copies so appending the more entry leaves the category's own subcategories unchanged.
        val subcategories = ArrayList<Subcategory>()
        subcategories.addAll(selectedCategory!!.subcategories)

        // if a related topic is present, add an additional "more" option
        if (selectedCategory!!.relatedTopic != null) {
            // The more entry lands just past the real subcategories. With 3 subcategories it is
            // index 3, which selectSubcategory treats as the more page.
            subcategories.add(Subcategory(selectedCategory!!.relatedTopic!!,
                    name = viewMethod!!.getContext()!!.getString(R.string.otg_more)))
        }

        view.showSubcategories(subcategories)

        AnalyticsManager.onTheGoTopicClick(view.getContext()!!, selectedCategory!!.name)
    }

    fun selectSubcategory(index: Int) {

        // A negative index closes the list instead of choosing.
        if (index < 0) {
            viewMethod?.closeSubcategories()
            return
        }

        val subcategories = this.selectedCategory!!.subcategories
        // Any index at or past the real count, such as the appended more entry, opens the more
        // page.
        if (index >= subcategories.size) {
            viewMethod?.showMorePage(selectedCategory!!)
            viewMethod?.closeSubcategories()
            return
        }

        val selectedSubCategory = subcategories[index]
        viewMethod?.play(selectedCategory!!, selectedSubCategory)
    }
}
