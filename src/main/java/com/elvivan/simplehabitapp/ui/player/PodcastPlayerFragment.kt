/*
 * Series player for podcasts: the subtitle credits the teacher or falls back to a one-based
 * session number, so dayIndex 0 gives Session 1.
 */
package com.elvivan.simplehabitapp.ui.player

class PodcastPlayerFragment : SeriesPlayerFragment() {

    override val type get() = "Podcast"


    override val subtitle: String get() {
        if (subtopic == null || day == null) return ""

        if (subtopic!!.teacherInfo == null) return "Session ${dayIndex + 1}"

        return "By ${subtopic!!.teacherInfo!!.name}"
    }

    override val sessionsText get() = "Episode ${dayIndex + 1}"
}
