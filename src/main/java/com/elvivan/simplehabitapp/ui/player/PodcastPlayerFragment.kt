package com.elvivan.simplehabitapp.ui.player

class PodcastPlayerFragment : SeriesPlayerFragment() {

    override fun getType() = "Podcast"


    override fun getSubtitle(): String {
        if (subtopic == null || day == null) return ""

        // Without teacher info the subtitle shows a 1-based session number, so dayIndex 0 gives
        // "Session 1".
        if (subtopic!!.teacherInfo == null) return "Session ${dayIndex + 1}"

        return "By ${subtopic!!.teacherInfo!!.name}"
    }

    override fun getSessionsText() = "Episode ${dayIndex + 1}"
}
