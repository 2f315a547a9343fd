/*
 * Parses store price strings into a float amount and the currency mark around it, accepting both
 * "1,234.56" and "1.234,56" separator styles.
 */
package com.elvivan.simplehabitapp.ui.subscription

class PriceUtils {

    companion object {

        /**
         * "12,99 €" loses its spaces, keeps "12,99" and becomes 12.99. "$1,234.56" drops the "$"
         * and becomes 1234.56. The input must contain a digit.
         */
        fun getPrice(price: String): Float {
            val noSpaces = price.replace(Regex("\\s"), "")
            val firstDigit = noSpaces.indexOfFirst { it.isDigit() }

            if (firstDigit == 0) {
                val lastDigit = noSpaces.indexOfLast { it.isDigit() }
                return stripCommas(noSpaces.substring(0, lastDigit + 1)).toFloat()
            }

            val strippedCurrency = noSpaces.substring(firstDigit)

            val lastDigit = strippedCurrency.indexOfLast { it.isDigit() }
            return stripCommas(strippedCurrency.substring(0, lastDigit + 1)).toFloat()
        }

        /**
         * Spaces are kept, so "12,99 €" yields " €" and "$4.99" yields "$". A string that starts
         * and ends with a digit yields an empty mark.
         */
        fun getCurrencyMark(price: String): String {
            val firstDigit = price.indexOfFirst { it.isDigit() }

            if (firstDigit == 0) {
                val lastDigit = price.indexOfLast { it.isDigit() }
                if (lastDigit != price.length - 1)
                    return price.substring(lastDigit + 1)
            }

            return price.substring(0, firstDigit)
        }

        private fun stripCommas(text: String): String {
            val lastComa = text.lastIndexOf(',')

            // A comma with exactly two characters after it is read as the decimal point, so any
            // dots are removed as group separators. Any other comma is itself a group separator.
            if (lastComa >= 0) return if (lastComa == text.length - 3) {
                text.replace(".", "").replace(",", ".");
            } else text.replace(",", "")

            val lastPoint = text.lastIndexOf('.')

            // A dot followed by exactly three characters, as in "1.234", is treated as a thousands
            // separator.
            if (lastPoint == text.length - 4) return text.replace(".", "")

            return text
        }
    }

}
