/*
 * Child row holder for an expandable list. It keeps its FaqItemChildBinding and uses the binding's
 * root as the row view.
 */
package com.elvivan.simplehabitapp.viewholders

import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder
import com.elvivan.simplehabitapp.databinding.FaqItemChildBinding

class AnswerViewHolder(val binding: FaqItemChildBinding) : ChildViewHolder(binding.root)
