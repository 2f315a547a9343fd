package com.elvivan.simplehabitapp.api

import com.elvivan.simplehabitapp.api.models.SimplifiedTopic
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.models.FavoriteResult
import com.elvivan.simplehabitapp.models.request.CompleteRequest
import com.elvivan.simplehabitapp.models.request.FavoriteRequest
import com.elvivan.simplehabitapp.models.request.FollowTeacherRequest
import com.elvivan.simplehabitapp.models.request.ReceiptRequest
import com.elvivan.simplehabitapp.models.request.RedeemRequest
import com.elvivan.simplehabitapp.models.request.UserInterestsRequest
import com.elvivan.simplehabitapp.models.response.Listen
import com.elvivan.simplehabitapp.models.response.NextUpTopic
import com.elvivan.simplehabitapp.models.response.Notification
import com.elvivan.simplehabitapp.models.response.Redeem
import com.elvivan.simplehabitapp.models.response.SubscriptionResult
import com.elvivan.simplehabitapp.models.response.SuccessResult
import com.elvivan.simplehabitapp.models.response.TeacherFollow
import com.elvivan.simplehabitapp.models.response.UserAchievement
import com.elvivan.simplehabitapp.models.response.UserInfoResult
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Same Retrofit rules as the other interfaces: relative paths, and fixed query parts sent on every
 * call. Several calls change server state, so repeating one has effects. getNewNotifications is a
 * POST that marks every notification as seen each time it runs, so it cannot be used just to peek.
 * favorite sets or clears whatever the request names. getAllSubtopics uses the same path as the
 * teacher-filtered call in ElviVanApi, but without a teacher query. getListens() with no
 * argument still sends fromDate, only empty.
 */
interface ElviVanNoCacheApi {
    //Fetches the user info
    @GET("userInfo")
    fun getUserInfo(): Observable<UserInfoResult>

    //Fetches all the topics
    @GET("topics_v2?source=backend&placeOnTopFactor=Android&populate=false")
    fun getTopics(): Observable<List<SimplifiedTopic>>

    //Fetches all the subtopics all together
    @GET("subtopics?show=true")
    fun getAllSubtopics(): Observable<List<Subtopic>>

    //Updates the in-app purchase receipt
    @POST("updateIAPReceipt")
    fun updatePurchaseReceipt(@Body body: ReceiptRequest): Observable<SuccessResult>

    //Fetches all the favorites from the user
    @GET("favorite")
    fun getFavorites(): Observable<FavoriteResult>

    //Favorite/unfavorite certain topic
    @POST("favorite")
    fun favorite(@Body body: FavoriteRequest): Observable<SuccessResult>

    //Fetches all the user listen
    @GET("listenHistory")
    fun getListens(@Query("fromDate") fromDate: String = ""): Observable<List<Listen>>

    //Add interests to user
    @POST("postMyInterests")
    fun postUserInterests(@Body body: UserInterestsRequest): Observable<List<Subtopic>>

    //Complete the audio listen
    @POST("complete")
    fun completeListen(@Body body: CompleteRequest): Observable<SuccessResult>

    //Fetches the subscription info of the user
    @GET("userInfo/subscription")
    fun getSubscriptionInfo(): Observable<SubscriptionResult>

    //Fetches the next up topic
    @GET("recommendations/nextup")
    fun getNextUpTopic(): Observable<NextUpTopic>

    //Marks all notifications as seen and fetches them
    @POST("notifs/markAllAsSeen")
    fun getNewNotifications(): Observable<List<Notification>>

    //Fetches all the achievements
    @GET("achievements")
    fun getAchievements(): Observable<List<UserAchievement>>

    //Checks whether the user follows a teacher
    @GET("teachers/isFollowing")
    fun isFollowingTeacher(@Query("teacherId") teacherId:String): Observable<TeacherFollow>

    //Follows a teacher
    @POST("teachers/follow")
    fun followTeacher(@Body body: FollowTeacherRequest): Observable<SuccessResult>

    //Redeems a code
    @POST("redeems/trytoadd")
    fun redeem(@Body body: RedeemRequest): Observable<Redeem>
}
