package com.elvivan.simplehabitapp.models.response

/**
 * One entry of `faqs`: category 0 holds the meditation questions, any other the app questions;
 * order sorts the entries within a category.
 */
class FAQ(val question: String,
          val answer: String,
          val category: Int,
          val order: Int)
