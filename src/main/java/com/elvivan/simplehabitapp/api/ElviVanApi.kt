package com.elvivan.simplehabitapp.api

import com.elvivan.simplehabitapp.api.models.Interest
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.api.models.Teacher
import com.elvivan.simplehabitapp.api.models.Topic
import com.elvivan.simplehabitapp.models.response.Category
import com.elvivan.simplehabitapp.models.response.ChallengeGoal
import com.elvivan.simplehabitapp.models.response.FAQ
import com.elvivan.simplehabitapp.models.response.Routing
import com.elvivan.simplehabitapp.models.response.ScienceJustification
import com.elvivan.simplehabitapp.models.response.SubtopicWithTeacher
import com.elvivan.simplehabitapp.models.response.TeacherStats
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ElviVanApi {
    //Fetches all categories with their subcategories
    @GET("categories?populate=subcategories")
    fun getCategories(): Observable<List<Category>>

    //Fetches all science justifications
    @GET("sciences")
    fun getScienceJustifications(): Observable<List<ScienceJustification>>

    //Fetches FAQ list
    @GET("faqs?platform=android")
    fun getFaq(): Observable<List<FAQ>>

    //Fetches all interests that the user can optionally set
    @GET("interests")
    fun getInterests(@Query("interestGroups") group: Int): Observable<List<Interest>>

    //Fetches all the info for a given subtopic
    @GET("subtopics/{subtopicId}?show=true")
    fun getSubtopic(@Path("subtopicId") subtopicId: String): Observable<Subtopic>

    //Fetches the subtopics of a given teacher
    @GET("subtopics?show=true")
    fun getTeacherSubtopics(@Query("teacher") teacherId: String): Observable<List<Subtopic>>

    //Get all teachers "simple"
    @GET("teachers_v2")
    fun getTeachers(): Observable<List<Teacher>>

    //Fetches the subtopic along with all the info of the teacher
    @GET("subtopics/{subtopicId}?populate=teacher&show=true")
    fun getSubtopicWithTeacher(@Path("subtopicId") subtopicId: String): Observable<SubtopicWithTeacher>

    //Fetches the teacher stats
    @GET("teachers/stats")
    fun getTeacherStats(@Query("teacherId") teacherId: String): Observable<TeacherStats>

    //Fetches the subtopic recommendation
    @GET("recommendations/subtopic")
    fun getSubtopicRecommendations(@Query("subtopicId") subtopicId: String): Observable<Topic>

    //Fetches all the info for the series of topics of explore tab
    @GET("recommendations?source=explore")
    fun getRecommendations(): Observable<Topic>

    //Fetches the new series recommendations
    @GET("recommendations/new")
    fun getNewSeries(): Observable<Topic>

    //Fetches recommendations for OTG
    @GET("recommendations/onthego")
    fun getOTGRecommendations(@Query("topicId") topicId: String): Observable<Topic>

    //Fetches all the day streak badges
    @GET("dayStreakBadges")
    fun getAllStreakBadges(): Observable<List<ChallengeGoal>>

    //Fetches the routing for a given subtopic
    @GET("routing?type=subtopic")
    fun getSubtopicUrl(@Query("objectId") subtopicId: String?): Observable<List<Routing>>

}
