/*
 * Declares the app's HTTP API as a Retrofit interface, and every endpoint shown is a suspend POST.
 * Each call sends a ZpRequest wrapping one typed parameter (or Any where no specific type is used)
 * and gets back a Retrofit Response wrapping a ZpResponse of the expected data type. Because the
 * return type is Response, an HTTP error status does not throw; callers must check the status and
 * body themselves, while network failures still throw. A fixed Host header groups each endpoint
 * under an sms, login, base, goods or community service, and the path is resolved against the
 * Retrofit base URL. getSimpleGoodsDetail and getGoodsDetail post the same path and parameter type
 * but read the reply as different data types.
 */
package com.norritix.zp.data.api

import androidx.annotation.Keep
import com.norritix.zp.data.model.Account
import com.norritix.zp.data.model.Address
import com.norritix.zp.data.model.AddressId
import com.norritix.zp.data.model.AddressList
import com.norritix.zp.data.model.AlipayAuthData
import com.norritix.zp.data.model.AllGoodsListData
import com.norritix.zp.data.model.AppealDetailData
import com.norritix.zp.data.model.AppealDetailParam
import com.norritix.zp.data.model.AppealListData
import com.norritix.zp.data.model.AppealParam
import com.norritix.zp.data.model.ApplyCloseOrExtensionParam
import com.norritix.zp.data.model.BindInviteData
import com.norritix.zp.data.model.BindInviteParam
import com.norritix.zp.data.model.BindThirdData
import com.norritix.zp.data.model.CancelAccountParam
import com.norritix.zp.data.model.ChangeRecordData
import com.norritix.zp.data.model.CheckFocusParam
import com.norritix.zp.data.model.CheckRefreshInviteData
import com.norritix.zp.data.model.CheckRefreshInviteParam
import com.norritix.zp.data.model.ChooseExpressCompensateParam
import com.norritix.zp.data.model.Comment
import com.norritix.zp.data.model.CommentListData
import com.norritix.zp.data.model.CommentListParam
import com.norritix.zp.data.model.CommentParam
import com.norritix.zp.data.model.ComplainReplyParam
import com.norritix.zp.data.model.ComplaintDetail
import com.norritix.zp.data.model.ComplaintIdParam
import com.norritix.zp.data.model.ComplaintListData
import com.norritix.zp.data.model.ComplaintParam
import com.norritix.zp.data.model.ComplaintRecordParam
import com.norritix.zp.data.model.ComplaintResolvedParam
import com.norritix.zp.data.model.CreateBookOrderParam
import com.norritix.zp.data.model.CreateFeedbackData
import com.norritix.zp.data.model.CreateFeedbackParam
import com.norritix.zp.data.model.CreateGoodsOrderResultData
import com.norritix.zp.data.model.CreatePayOrderData
import com.norritix.zp.data.model.CreatePayOrderParam
import com.norritix.zp.data.model.CreatePostParam
import com.norritix.zp.data.model.DailySignData
import com.norritix.zp.data.model.DefaultSearchParam
import com.norritix.zp.data.model.DefaultSearchResultData
import com.norritix.zp.data.model.DeleteCommentParam
import com.norritix.zp.data.model.DoAppealData
import com.norritix.zp.data.model.DoComplaintData
import com.norritix.zp.data.model.DoFocusParam
import com.norritix.zp.data.model.DoLikeData
import com.norritix.zp.data.model.ExpressFootprintData
import com.norritix.zp.data.model.ExpressPriceData
import com.norritix.zp.data.model.ExpressPriceParam
import com.norritix.zp.data.model.FavoriteListData
import com.norritix.zp.data.model.FavoriteParam
import com.norritix.zp.data.model.FeedbackDeleteParam
import com.norritix.zp.data.model.FeedbackListData
import com.norritix.zp.data.model.FeedbackMessage
import com.norritix.zp.data.model.FeedbackMessageListData
import com.norritix.zp.data.model.GetAllListParam
import com.norritix.zp.data.model.GetFeedbackMessageListParam
import com.norritix.zp.data.model.GetHomeListParam
import com.norritix.zp.data.model.GetHotGoodsParam
import com.norritix.zp.data.model.GetHotPostListParam
import com.norritix.zp.data.model.GetListParam
import com.norritix.zp.data.model.GetMessageListParam
import com.norritix.zp.data.model.GetNegotiationListParam
import com.norritix.zp.data.model.GetPostListParam
import com.norritix.zp.data.model.GetReceiveGoodsListParam
import com.norritix.zp.data.model.GetReceiveRecordParam
import com.norritix.zp.data.model.GetSendGoodsListParam
import com.norritix.zp.data.model.GetVerifyCodeParam
import com.norritix.zp.data.model.GoodsBarrageData
import com.norritix.zp.data.model.GoodsConfigInfo
import com.norritix.zp.data.model.GoodsDetailData
import com.norritix.zp.data.model.GoodsDetailParam
import com.norritix.zp.data.model.GoodsIdListParam
import com.norritix.zp.data.model.GoodsIdParam
import com.norritix.zp.data.model.GoodsListData
import com.norritix.zp.data.model.GoodsListParam
import com.norritix.zp.data.model.GoodsOrderDetailParam
import com.norritix.zp.data.model.HomeData
import com.norritix.zp.data.model.HomeDataParam
import com.norritix.zp.data.model.HotTalkListData
import com.norritix.zp.data.model.LikeParam
import com.norritix.zp.data.model.LoginByPhoneParam
import com.norritix.zp.data.model.LoginData
import com.norritix.zp.data.model.LotteryRoundsData
import com.norritix.zp.data.model.LotteryRoundsDetailData
import com.norritix.zp.data.model.LotteryRoundsDetailParam
import com.norritix.zp.data.model.LoveHeatLogsParam
import com.norritix.zp.data.model.MessageCenterData
import com.norritix.zp.data.model.MessageListData
import com.norritix.zp.data.model.NegotiationListData
import com.norritix.zp.data.model.OrderConfirmParam
import com.norritix.zp.data.model.OrderDetailParam
import com.norritix.zp.data.model.OrderIdParam
import com.norritix.zp.data.model.PayOrderIdParam
import com.norritix.zp.data.model.PersonalDataOuter
import com.norritix.zp.data.model.PostDetailData
import com.norritix.zp.data.model.PostId
import com.norritix.zp.data.model.PostListData
import com.norritix.zp.data.model.PostStatus
import com.norritix.zp.data.model.PublishGoodsParam
import com.norritix.zp.data.model.PublishGoodsResultData
import com.norritix.zp.data.model.PunishListData
import com.norritix.zp.data.model.ReceiveGoodsData
import com.norritix.zp.data.model.ReceiveGoodsListData
import com.norritix.zp.data.model.ReceiveRecordData
import com.norritix.zp.data.model.RelationUserList
import com.norritix.zp.data.model.RelationUserListParam
import com.norritix.zp.data.model.ReportParam
import com.norritix.zp.data.model.ReservationExpressParam
import com.norritix.zp.data.model.ReservationTimeData
import com.norritix.zp.data.model.ReservationTimeParam
import com.norritix.zp.data.model.SearchUserParam
import com.norritix.zp.data.model.SendFeedbackMessageParam
import com.norritix.zp.data.model.SendGoodsData
import com.norritix.zp.data.model.SendGoodsListData
import com.norritix.zp.data.model.SimpleGoodsDetailData
import com.norritix.zp.data.model.StartupConfigResponse
import com.norritix.zp.data.model.TalkDetailData
import com.norritix.zp.data.model.TalkId
import com.norritix.zp.data.model.TalkListData
import com.norritix.zp.data.model.TaskFinishReportParam
import com.norritix.zp.data.model.ThirdParam
import com.norritix.zp.data.model.UnbindThirdParam
import com.norritix.zp.data.model.UpdateSelfData
import com.norritix.zp.data.model.UpdateUserInfoParam
import com.norritix.zp.data.model.UserCouponParam
import com.norritix.zp.data.model.UserId
import com.norritix.zp.data.model.UserRelationsData
import com.norritix.zp.data.model.ZpRequest
import com.norritix.zp.data.model.ZpResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * API 接口实例
 */
@Keep
interface ZpService {

    /**
     * Companion object with no members, so anything reached through ZpService.Companion, such as a
     * factory, can only be added by extension declarations. The Chinese comments that follow label
     * groups of endpoint methods and say nothing about the companion itself.
     */
    companion object
    // 登录服务（登录、地址、账号）
    //=============================================================LOGIN============================================================//
    // 获取验证码
    @Headers("Host: sms.api.example")
    @POST("v1/common/sms/getverifycode")
    suspend fun getVerifyCode(@Body request: ZpRequest<GetVerifyCodeParam>): Response<ZpResponse<Any>>

    // 手机号登录
    @Headers("Host: login.api.example")
    @POST("v1/app/user/login")
    suspend fun loginByPhone(@Body request: ZpRequest<LoginByPhoneParam>): Response<ZpResponse<LoginData>>

    // 第三方登录
    @Headers("Host: login.api.example")
    @POST("v1/app/user/thirdpartylogin")
    suspend fun loginByThird(@Body request: ZpRequest<ThirdParam>): Response<ZpResponse<LoginData>>

    // 退出登录
    @Headers("Host: login.api.example")
    @POST("v1/app/user/loginout")
    suspend fun logout(@Body request: ZpRequest<Any>): Response<ZpResponse<Any>>

    // 账号注销
    @Headers("Host: login.api.example")
    @POST("v1/app/user/logoff")
    suspend fun cancelAccount(@Body request: ZpRequest<CancelAccountParam>): Response<ZpResponse<Any>>

    // 获取个人信息
    @Headers("Host: login.api.example")
    @POST("v1/app/user/index")
    suspend fun getPersonalHome(@Body request: ZpRequest<UserId>): Response<ZpResponse<PersonalDataOuter>>

    // 修改个人信息
    @Headers("Host: login.api.example")
    @POST("v1/app/user/edituser")
    suspend fun updateUserInfo(@Body request: ZpRequest<UpdateUserInfoParam>): Response<ZpResponse<Account>>

    // 修改手机号
    @Headers("Host: login.api.example")
    @POST("v1/app/user/changephone")
    suspend fun modifyPhone(@Body request: ZpRequest<LoginByPhoneParam>): Response<ZpResponse<Any>>

    // 刷新账号
    @Headers("Host: login.api.example")
    @POST("v1/app/user/check")
    suspend fun refreshAccount(@Body request: ZpRequest<Any>): Response<ZpResponse<LoginData>>

    // 绑定第三方
    @Headers("Host: login.api.example")
    @POST("v1/app/user/binding")
    suspend fun bindThird(@Body request: ZpRequest<ThirdParam>): Response<ZpResponse<BindThirdData>>

    // 绑定取消
    @Headers("Host: login.api.example")
    @POST("v1/app/user/unbinding")
    suspend fun unbindThird(@Body request: ZpRequest<UnbindThirdParam>): Response<ZpResponse<Any>>

    // 获取地址列表
    @Headers("Host: login.api.example")
    @POST("v1/app/user/addresslist")
    suspend fun getAddressList(@Body request: ZpRequest<GetListParam>): Response<ZpResponse<AddressList>>

    // 添加地址
    @Headers("Host: login.api.example")
    @POST("v1/app/user/saveaddress")
    suspend fun addAddress(@Body request: ZpRequest<Address>): Response<ZpResponse<AddressId>>

    // 删除地址
    @Headers("Host: login.api.example")
    @POST("v1/app/user/deladdress")
    suspend fun deleteAddress(@Body request: ZpRequest<AddressId>): Response<ZpResponse<Any>>

    // 绑定邀请
    @Headers("Host: login.api.example")
    @POST("v1/app/user/bindinvite")
    suspend fun bindInvite(@Body request: ZpRequest<BindInviteParam>): Response<ZpResponse<BindInviteData>>

    // 邀请刷新
    @Headers("Host: login.api.example")
    @POST("v1/app/user/checkrefreshinvite")
    suspend fun checkRefreshInvite(@Body request: ZpRequest<CheckRefreshInviteParam>): Response<ZpResponse<CheckRefreshInviteData>>

    // 获取支付宝授权信息
    @Headers("Host: login.api.example")
    @POST("v1/app/user/getalipaycode")
    suspend fun getAlipayAuthParams(@Body request: ZpRequest<Any>): Response<ZpResponse<AlipayAuthData>>

    // 举报
    @Headers("Host: login.api.example")
    @POST("v1/app/user/report")
    suspend fun doReport(@Body request: ZpRequest<ReportParam>): Response<ZpResponse<Any>>

    // 申诉
    @Headers("Host: login.api.example")
    @POST("v1/app/user/appeal")
    suspend fun doAppeal(@Body request: ZpRequest<AppealParam>): Response<ZpResponse<DoAppealData>>

    // 申诉记录
    @Headers("Host: login.api.example")
    @POST("v1/app/user/appeal/list")
    suspend fun getAppealList(@Body request: ZpRequest<GetListParam>): Response<ZpResponse<AppealListData>>

    // 申诉记录详情
    @Headers("Host: login.api.example")
    @POST("v1/app/user/appeal/detail")
    suspend fun getAppealDetail(@Body request: ZpRequest<AppealDetailParam>): Response<ZpResponse<AppealDetailData>>

    // 举报反馈
    @Headers("Host: login.api.example")
    @POST("v1/app/user/complaint/feedback")
    suspend fun doComplaint(@Body request: ZpRequest<ComplaintParam>): Response<ZpResponse<DoComplaintData>>

    // 关注用户
    @Headers("Host: login.api.example")
    @POST("v1/app/user/focusnew")
    suspend fun doFocus(@Body request: ZpRequest<DoFocusParam>): Response<ZpResponse<UserRelationsData>>

    // 关注检查
    @Headers("Host: login.api.example")
    @POST("v1/app/user/checkFocus")
    suspend fun checkFocus(@Body request: ZpRequest<CheckFocusParam>): Response<ZpResponse<UserRelationsData>>

    // 用户关系列表
    @Headers("Host: login.api.example")
    @POST("v1/app/user/relation")
    suspend fun getRelationUserList(@Body request: ZpRequest<RelationUserListParam>): Response<ZpResponse<RelationUserList>>

    // 搜索用户
    @Headers("Host: login.api.example")
    @POST("v1/app/user/usersearch")
    suspend fun searchUser(@Body request: ZpRequest<SearchUserParam>): Response<ZpResponse<RelationUserList>>

    // 推荐用户
    @Headers("Host: login.api.example")
    @POST("v1/app/user/recommended/focusUsers")
    suspend fun getRecommendUser(@Body request: ZpRequest<Any>): Response<ZpResponse<RelationUserList>>

    // 爱心值变动记录
    @Headers("Host: login.api.example")
    @POST("v1/app/loveheart/logs")
    suspend fun getLoveHeartLogs(@Body request: ZpRequest<LoveHeatLogsParam>): Response<ZpResponse<ChangeRecordData>>


    // 获取启动配置
    @Headers("Host: base.api.example")
    @POST("v1/common/base/startup")
    suspend fun getStartup(@Body request: ZpRequest<Any>): Response<ZpResponse<StartupConfigResponse>>

    // 检查更新
    @Headers("Host: base.api.example")
    @POST("v1/common/base/renew")
    suspend fun updateselfNew(@Body request: ZpRequest<Any>): Response<ZpResponse<UpdateSelfData>>

    // 热词
    @Headers("Host: base.api.example")
    @POST("v1/common/base/defaultSearch")
    suspend fun defaultSearch(@Body request: ZpRequest<DefaultSearchParam>): Response<ZpResponse<DefaultSearchResultData>>

    // 获取首页数据
    @Headers("Host: base.api.example")
    @POST("v1/common/base/index")
    suspend fun getHomeData(@Body request: ZpRequest<HomeDataParam>): Response<ZpResponse<HomeData>>

    // 首页获取更多商品
    @Headers("Host: goods.api.example")
    @POST("v1/app/goods/goodsindexlist")
    suspend fun getHomeGoodsList(@Body request: ZpRequest<GetHomeListParam>): Response<ZpResponse<AllGoodsListData>>

    // 热门话题查看更多
    @Headers("Host: base.api.example")
    @POST("v1/common/base/hot/talks")
    suspend fun getHotTalkList(@Body request: ZpRequest<GetListParam>): Response<ZpResponse<HotTalkListData>>

    // 好物推荐查看更多的数据接口
    @Headers("Host: base.api.example")
    @POST("v1/common/base/hot/goods")
    suspend fun getHotGoods(@Body request: ZpRequest<GetHotGoodsParam>): Response<ZpResponse<GoodsListData>>

    // 全部商品列表
    @Headers("Host: goods.api.example")
    @POST("v1/app/goods/goodsnewlist")
    suspend fun getAllGoodsList(@Body request: ZpRequest<GetAllListParam>): Response<ZpResponse<AllGoodsListData>>


    // 获取商品基础配置
    @Headers("Host: base.api.example")
    @POST("v1/common/base/goodsbase")
    suspend fun getGoodsBase(@Body request: ZpRequest<Any>): Response<ZpResponse<GoodsConfigInfo>>


    // 获取预约时间列表
    @Headers("Host: goods.api.example")
    @POST("v1/app/order/prepare")
    suspend fun getReservationTimeList(@Body request: ZpRequest<ReservationTimeParam>): Response<ZpResponse<ReservationTimeData>>

    // 弹幕
    @Headers("Host: goods.api.example")
    @POST("v1/app/goods/barrage")
    suspend fun getGoodsBarrage(@Body request: ZpRequest<Any>): Response<ZpResponse<GoodsBarrageData>>

    // 预约快递
    @Headers("Host: goods.api.example")
    @POST("v1/app/express/order/create")
    suspend fun reservationExpress(@Body request: ZpRequest<ReservationExpressParam>): Response<ZpResponse<Any>>

    // 快递价格
    @Headers("Host: goods.api.example")
    @POST("v1/app/express/price")
    suspend fun expressPrice(@Body request: ZpRequest<ExpressPriceParam>): Response<ZpResponse<ExpressPriceData>>

    // 物流足迹
    @Headers("Host: goods.api.example")
    @POST("v1/app/express/order/foot")
    suspend fun getExpressFootprint(@Body request: ZpRequest<OrderIdParam>): Response<ZpResponse<ExpressFootprintData>>


    // 我发布的商品列表
    @Headers("Host: goods.api.example")
    @POST("v1/app/goods/mygoodslist")
    suspend fun getSendGoodsList(@Body request: ZpRequest<GetSendGoodsListParam>): Response<ZpResponse<SendGoodsListData>>

    // 我发布商品的详情
    @Headers("Host: goods.api.example")
    @POST("v1/app/goods/mygoodsdetail")
    suspend fun getSendOrderDetail(@Body request: ZpRequest<GoodsOrderDetailParam>): Response<ZpResponse<SendGoodsData>>

    // 发布商品
    @Headers("Host: goods.api.example")
    @POST("v1/app/goods/publishgoods")
    suspend fun publishGoods(@Body request: ZpRequest<PublishGoodsParam>): Response<ZpResponse<PublishGoodsResultData>>

    // 创建商品订单
    @Headers("Host: goods.api.example")
    @POST("v1/app/goods/order")
    suspend fun createGoodsOrder(@Body request: ZpRequest<GoodsIdParam>): Response<ZpResponse<CreateGoodsOrderResultData>>

    // 使用优惠券
    @Headers("Host: goods.api.example")
    @POST("v1/app/goods/coupon")
    suspend fun useCoupon(@Body request: ZpRequest<UserCouponParam>): Response<ZpResponse<CreateGoodsOrderResultData>>

    // 创建预约订单
    @Headers("Host: goods.api.example")
    @POST("v1/app/goods/bookorder")
    suspend fun createBookOrder(@Body request: ZpRequest<CreateBookOrderParam>): Response<ZpResponse<CreateGoodsOrderResultData>>

    // 创建支付订单
    @Headers("Host: goods.api.example")
    @POST("v1/app/goods/orderpay")
    suspend fun createPayOrder(@Body request: ZpRequest<CreatePayOrderParam>): Response<ZpResponse<CreatePayOrderData>>

    // 检查是否支付成功
    @Headers("Host: goods.api.example")
    @POST("v1/app/goods/checkpay")
    suspend fun checkPayOrder(@Body request: ZpRequest<PayOrderIdParam>): Response<ZpResponse<Any>>

    // 关闭商品
    @Headers("Host: goods.api.example")
    @POST("v1/app/goods/goodspull")
    suspend fun closeGoods(@Body request: ZpRequest<GoodsIdListParam>): Response<ZpResponse<Any>>

    // 删除商品
    @Headers("Host: goods.api.example")
    @POST("v1/app/goods/goodsdelete")
    suspend fun deleteGoods(@Body request: ZpRequest<GoodsIdListParam>): Response<ZpResponse<Any>>

    // 取消匿名
    @Headers("Host: goods.api.example")
    @POST("v1/app/goods/updateanonymous")
    suspend fun cancelGoodsAnonymous(@Body request: ZpRequest<GoodsIdParam>): Response<ZpResponse<Any>>


    // 取消预约
    @Headers("Host: goods.api.example")
    @POST("v1/app/goods/bookcancel")
    suspend fun cancelReceiveBook(@Body request: ZpRequest<GoodsIdParam>): Response<ZpResponse<Any>>

    // 申请关闭/申请延期
    @Headers("Host: goods.api.example")
    @POST("v1/app/goods/toHandle/apply")
    suspend fun applyCloseOrExtension(@Body request: ZpRequest<ApplyCloseOrExtensionParam>): Response<ZpResponse<Any>>

    // 取消订单(不中奖)
    @Headers("Host: goods.api.example")
    @POST("v1/app/order/cancle/nolottery")
    suspend fun cancelReceiveGoods(@Body request: ZpRequest<OrderIdParam>): Response<ZpResponse<Any>>


    // 抽赏列表
    @Headers("Host: goods.api.example")
    @POST("v1/app/lottery/list")
    suspend fun getLotteryRounds(@Body request: ZpRequest<GoodsIdParam>): Response<ZpResponse<LotteryRoundsData>>

    // 抽赏详情
    @Headers("Host: goods.api.example")
    @POST("v1/app/lottery/detail")
    suspend fun getLotteryRoundsDetail(@Body request: ZpRequest<LotteryRoundsDetailParam>): Response<ZpResponse<LotteryRoundsDetailData>>


    // 任务完成上报
    @Headers("Host: login.api.example")
    @POST("v1/app/user/finishtask")
    suspend fun taskFinishReport(@Body request: ZpRequest<TaskFinishReportParam>): Response<ZpResponse<Any>>

    // 查看商品详情
    @Headers("Host: goods.api.example")
    @POST("v1/app/goods/goodsdetail")
    suspend fun getSimpleGoodsDetail(@Body request: ZpRequest<GoodsDetailParam>): Response<ZpResponse<SimpleGoodsDetailData>>

    // 商品列表
    @Headers("Host: goods.api.example")
    @POST("v1/app/goods/goodslist")
    suspend fun getGoodsList(@Body request: ZpRequest<GoodsListParam>): Response<ZpResponse<GoodsListData>>

    // 查看商品详情
    @Headers("Host: goods.api.example")
    @POST("v1/app/goods/goodsdetail")
    suspend fun getGoodsDetail(@Body request: ZpRequest<GoodsDetailParam>): Response<ZpResponse<GoodsDetailData>>


    // 反馈消息列表
    @Headers("Host: login.api.example")
    @POST("v1/app/user/feedback/message/list")
    suspend fun getFeedbackMessageList(@Body request: ZpRequest<GetFeedbackMessageListParam>): Response<ZpResponse<FeedbackMessageListData>>

    // 获取我创建的反馈列表
    @Headers("Host: login.api.example")
    @POST("v1/app/user/feedback/list")
    suspend fun getFeedbackList(@Body request: ZpRequest<GetListParam>): Response<ZpResponse<FeedbackListData>>

    // 创建反馈
    @Headers("Host: login.api.example")
    @POST("v1/app/user/feedback")
    suspend fun createFeedback(@Body request: ZpRequest<CreateFeedbackParam>): Response<ZpResponse<CreateFeedbackData>>

    // 删除反馈
    @Headers("Host: login.api.example")
    @POST("v1/app/user/feedback/message/delete")
    suspend fun feedbackDelete(@Body request: ZpRequest<FeedbackDeleteParam>): Response<ZpResponse<Any>>

    // 发送反馈消息
    @Headers("Host: login.api.example")
    @POST("v1/app/user/feedback/message")
    suspend fun sendFeedbackMessage(@Body request: ZpRequest<SendFeedbackMessageParam>): Response<ZpResponse<FeedbackMessage>>

    // 消息中心
    @Headers("Host: login.api.example")
    @POST("v1/app/notice/noticeindex")
    suspend fun getMessageCenter(@Body request: ZpRequest<Any>): Response<ZpResponse<MessageCenterData>>

    // 消息提醒列表
    @Headers("Host: login.api.example")
    @POST("v1/app/notice/noticelist")
    suspend fun getMessageList(@Body request: ZpRequest<GetMessageListParam>): Response<ZpResponse<MessageListData>>


    // 领取记录
    @Headers("Host: goods.api.example")
    @POST("v1/app/goods/goodsapplylist")
    suspend fun getReceiveRecord(@Body request: ZpRequest<GetReceiveRecordParam>): Response<ZpResponse<ReceiveRecordData>>


    // 关注用户上架的商品列表
    @Headers("Host: goods.api.example")
    @POST("v1/app/goods/focususergoodslist")
    suspend fun getFocusUserGoodsList(@Body request: ZpRequest<GetListParam>): Response<ZpResponse<GoodsListData>>

    // 获取领取的商品列表
    @Headers("Host: goods.api.example")
    @POST("v1/app/order/getlist")
    suspend fun getReceiveGoodsList(@Body request: ZpRequest<GetReceiveGoodsListParam>): Response<ZpResponse<ReceiveGoodsListData>>

    // 确认收货
    @Headers("Host: goods.api.example")
    @POST("v1/app/order/confirm/receipt")
    suspend fun confirmReceivedGoods(@Body request: ZpRequest<OrderIdParam>): Response<ZpResponse<Any>>

    // 放弃商品
    @Headers("Host: goods.api.example")
    @POST("v1/app/order/cancle")
    suspend fun giveUpGoods(@Body request: ZpRequest<OrderIdParam>): Response<ZpResponse<Any>>

    // 订单详情
    @Headers("Host: goods.api.example")
    @POST("v1/app/order/detail")
    suspend fun getReceiveOrderDetail(@Body request: ZpRequest<OrderDetailParam>): Response<ZpResponse<ReceiveGoodsData>>

    // 确认订单
    @Headers("Host: goods.api.example")
    @POST("v1/app/order/confirm")
    suspend fun orderConfirm(@Body request: ZpRequest<OrderConfirmParam>): Response<ZpResponse<Any>>

    // 协商回复
    @Headers("Host: goods.api.example")
    @POST("v1/app/complaint/reply")
    suspend fun doComplaintReply(@Body request: ZpRequest<ComplainReplyParam>): Response<ZpResponse<Any>>

    // 协商记录
    @Headers("Host: goods.api.example")
    @POST("v1/app/complaint/reply/list")
    suspend fun getNegotiationList(@Body request: ZpRequest<GetNegotiationListParam>): Response<ZpResponse<NegotiationListData>>

    // 投诉记录列表
    @Headers("Host: goods.api.example")
    @POST("v1/app/complaint/list")
    suspend fun getComplaintList(@Body request: ZpRequest<ComplaintRecordParam>): Response<ZpResponse<ComplaintListData>>


    // 协商详情
    @Headers("Host: goods.api.example")
    @POST("v1/app/complaint/get")
    suspend fun getComplaintDetail(@Body request: ZpRequest<ComplaintIdParam>): Response<ZpResponse<ComplaintDetail>>

    // 联系客服
    @Headers("Host: goods.api.example")
    @POST("v1/app/complaint/support/intervene")
    suspend fun complaintResolved(@Body request: ZpRequest<ComplaintResolvedParam>): Response<ZpResponse<NegotiationListData>>

    // 选择快递理赔标准
    @Headers("Host: goods.api.example")
    @POST("v1/app/express/compensate")
    suspend fun chooseExpressCompensate(@Body request: ZpRequest<ChooseExpressCompensateParam>): Response<ZpResponse<Any>>


    // 每日签到
    @Headers("Host: login.api.example")
    @POST("v1/app/user/dayshare")
    suspend fun getDailySign(@Body request: ZpRequest<Any>): Response<ZpResponse<DailySignData>>

    // 收藏
    @Headers("Host: community.api.example")
    @POST("v1/app/community/favorites")
    suspend fun doFavorite(@Body request: ZpRequest<FavoriteParam>): Response<ZpResponse<Any>>

    // 我的收藏列表
    @Headers("Host: community.api.example")
    @POST("v1/app/community/favoriteslist")
    suspend fun getFavoriteList(@Body request: ZpRequest<GetListParam>): Response<ZpResponse<FavoriteListData>>

    // 帖子分享上报
    @Headers("Host: community.api.example")
    @POST("v1/app/community/postrepeat")
    suspend fun sharePostReport(@Body request: ZpRequest<PostId>): Response<ZpResponse<Any>>


    // 检查帖子状态
    @Headers("Host: community.api.example")
    @POST("v1/app/community/postcheck")
    suspend fun checkPostStatus(@Body request: ZpRequest<PostId>): Response<ZpResponse<PostStatus>>


    // 帖子列表
    @Headers("Host: community.api.example")
    @POST("v1/app/community/postlist")
    suspend fun getPostList(@Body request: ZpRequest<GetPostListParam>): Response<ZpResponse<PostListData>>

    // 热门帖子列表
    @Headers("Host: community.api.example")
    @POST("v1/app/community/postlistbyhot")
    suspend fun getHotPostList(@Body request: ZpRequest<GetHotPostListParam>): Response<ZpResponse<PostListData>>

    // 帖子详情
    @Headers("Host: community.api.example")
    @POST("v1/app/community/post")
    suspend fun getPostDetail(@Body request: ZpRequest<PostId>): Response<ZpResponse<PostDetailData>>

    // 删除评论
    @Headers("Host: community.api.example")
    @POST("v1/app/community/delcomments")
    suspend fun deleteComment(@Body request: ZpRequest<DeleteCommentParam>): Response<ZpResponse<Any>>

    // 删除帖子
    @Headers("Host: community.api.example")
    @POST("v1/app/community/deletepost")
    suspend fun deletePost(@Body request: ZpRequest<PostId>): Response<ZpResponse<Any>>

    // 评论列表
    @Headers("Host: community.api.example")
    @POST("v1/app/community/commentslist")
    suspend fun getCommentList(@Body request: ZpRequest<CommentListParam>): Response<ZpResponse<CommentListData>>

    // 社区贴：点赞接口
    @Headers("Host: community.api.example")
    @POST("v1/app/community/like")
    suspend fun doLike(@Body request: ZpRequest<LikeParam>): Response<ZpResponse<DoLikeData>>

    // 社区贴：发布接口
    @Headers("Host: community.api.example")
    @POST("v1/app/community/publishpost")
    suspend fun createPost(@Body request: ZpRequest<CreatePostParam>): Response<ZpResponse<PostId>>

    // 社区贴：评论或评论回复
    @Headers("Host: community.api.example")
    @POST("v1/app/community/comments")
    suspend fun doComment(@Body request: ZpRequest<CommentParam>): Response<ZpResponse<Comment>>

    // 社区贴：社区话题接口
    @Headers("Host: community.api.example")
    @POST("v1/app/community/talklist")
    suspend fun getTalkList(@Body request: ZpRequest<GetListParam>): Response<ZpResponse<TalkListData>>

    // 社区贴：社区话题详情接口
    @Headers("Host: community.api.example")
    @POST("v1/app/community/talk")
    suspend fun getTalkDetail(@Body request: ZpRequest<TalkId>): Response<ZpResponse<TalkDetailData>>

    // 惩罚记录
    @Headers("Host: login.api.example")
    @POST("v1/app/user/punish")
    suspend fun getPunishList(@Body request: ZpRequest<Any>): Response<ZpResponse<PunishListData>>


}
