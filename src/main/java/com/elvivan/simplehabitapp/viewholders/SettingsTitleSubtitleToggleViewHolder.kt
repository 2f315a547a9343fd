/*
 * Binds a settings row with a subscribe button. The button either starts a subscription or opens
 * the store's account page. The click handler chooses its action from the app-wide
 * subscriptionManager. The local isSubscribing flag only records what setSubscribing was given and
 * sets the button label. The companion create method inflates the layout and sets the title.
 * setTitle can replace the title later.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.views.behaviors.ClickBehavior
import com.elvivan.simplehabitapp.views.behaviors.ExecuteUrlBehavior
import kotlinx.android.synthetic.main.layout_settings_subscribe.view.*

class SettingsTitleSubtitleToggleViewHolder(private val context: Context, view: View, private val clickBehavior: ClickBehavior, private val executeUrlBehavior: ExecuteUrlBehavior) : RecyclerView.ViewHolder(view) {


    // Starts false until setSubscribing is called, and the click listener never reads it.
    private var isSubscribing: Boolean = false

    init {
        prepareListeners()
    }


    private fun prepareListeners() {
        itemView.subscribeButton.setOnClickListener{
            // This checks the global subscription state, so it can differ from this holder's own
            // flag.
            if(!App.appComp.subscriptionManager.isSubscribing()){
                clickBehavior.click(R.id.subscribeButton)
            }else{
                // When a subscription is active, the user is sent to the store account page to
                // manage it instead of subscribing again.
                executeUrlBehavior.executeUrl("http://play.google.com/store/account")
            }
        }
    }

    fun isSubscribing(): Boolean {
        return isSubscribing
    }

    // Records the state and changes the button label.
    fun setSubscribing(value: Boolean) {
        isSubscribing = value
        // A true value shows the unsubscribe label. A false value shows either the free-trial
        // literal or the subscribe string, depending on App.showAllFreeTrial.
        if(value){
            itemView.textView.text = context.getString(R.string.unsubscribe_button)
        }else{
            if(App.showAllFreeTrial){
                itemView.textView.text = "Start"
            }else{
                itemView.textView.text = context.getString(R.string.subscribe_button)
            }

        }
    }


    fun setTitle(title: String){
        itemView.titleTextView.text = title
    }

    companion object {
        fun create(context: Context, parent: ViewGroup?, title: String, clickBehavior: ClickBehavior, executeUrlBehavior: ExecuteUrlBehavior): SettingsTitleSubtitleToggleViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_settings_subscribe, parent, false)
            view.titleTextView.text = title
            return SettingsTitleSubtitleToggleViewHolder(context, view, clickBehavior, executeUrlBehavior)
        }
    }

}
