package com.pelsaren.qczzhsy.network;

import com.pelsaren.qczzhsy.model.BalanceAndBankData;
import com.pelsaren.qczzhsy.model.BankCardListData;
import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.model.CategoryGoodsData;
import com.pelsaren.qczzhsy.model.DotData;
import com.pelsaren.qczzhsy.model.DotInfo;
import com.pelsaren.qczzhsy.model.FindListData;
import com.pelsaren.qczzhsy.model.GreedLogData;
import com.pelsaren.qczzhsy.model.HelpData;
import com.pelsaren.qczzhsy.model.HomeInfoData;
import com.pelsaren.qczzhsy.model.HtmlData;
import com.pelsaren.qczzhsy.model.InvitationlBean;
import com.pelsaren.qczzhsy.model.LoginData;
import com.pelsaren.qczzhsy.model.OrderDetailData;
import com.pelsaren.qczzhsy.model.OrderListData;
import com.pelsaren.qczzhsy.model.PlaceInfoData;
import com.pelsaren.qczzhsy.model.PlaceInfoOfMapData;
import com.pelsaren.qczzhsy.model.PlaceListData;
import com.pelsaren.qczzhsy.model.ShareInfoData;
import com.pelsaren.qczzhsy.model.UploadImageData;
import com.pelsaren.qczzhsy.model.UserInfoData;
import com.pelsaren.qczzhsy.model.WeChatPayData;
import com.pelsaren.qczzhsy.model.WithdrawalListData;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface NetworkApiService {

    /**
     * 获取短信验证码 注册时
     *
     * @param phone 手机号
     **/
    @FormUrlEncoded
    @POST("Api/Login/regist_code")
    Flowable<BaseData> getPhoneCode(@Field("tel") String phone);

    /**
     * 获取短信验证码 登录时
     *
     * @param phone 手机号
     * @param puah_rid 推送id
     **/
    @FormUrlEncoded
    @POST("Api/Login/login_code")
    Flowable<BaseData> getPhoneCodeOfLogin(@Field("tel") String phone, @Field("puah_rid") String puah_rid);

    /**
     * 获取短信验证码 忘记密码时
     *
     * @param phone 手机号
     **/
    @FormUrlEncoded
    @POST("Api/Login/forget_code")
    Flowable<BaseData> getPhoneCodeOfForget(@Field("tel") String phone);

    /**
     * 注册
     * @param phone 手机号
     * @param name 名称
     * @param pwd 密码
     * @param code 短信验证码
     * @param type 类型
     * @param address 地址
     * @param tag 标签
     * @param puah_rid 推送id
     * @param pid 邀请人id
     * **/
    @FormUrlEncoded
    @POST("Api/Login/regist")
    Flowable<BaseData> register(@Field("tel") String phone,
                                @Field("name") String name,
                                @Field("pwd") String pwd,
                                @Field("code") String code,
                                @Field("type") int type,
                                @Field("address") String address,
                                @Field("tag") String tag,
                                @Field("puah_rid") String puah_rid,
                                @Field("pid") String pid);

    /**
     * 微信登录
     * @param nickname 昵称
     * @param headimgurl 头像
     * @param unionid 微信用户唯一标识
     * @param puah_rid 推送id
     * **/
    @FormUrlEncoded
    @POST("Api/login/app_login")
    Flowable<BaseData<LoginData>> loginOfWeChat(@Field("unionid") String unionid,
                                       @Field("nickname") String nickname,
                                       @Field("headimgurl") String headimgurl,
                                       @Field("puah_rid") String puah_rid);
    /**
     * 登录
     * @param phone 手机号
     * @param code 验证码
     * @param puah_rid 推送id
     * **/
    @FormUrlEncoded
    @POST("Api/Login/sms_login")
    Flowable<BaseData<LoginData>> loginOfSms(@Field("tel") String phone,
                                             @Field("code") String code,
                                             @Field("puah_rid") String puah_rid);
    /**
     * 密码登录
     * @param phone 手机号
     * @param pwd 密码
     * @param puah_rid 推送id
     * **/
    @FormUrlEncoded
    @POST("Api/Login/pwd_login")
    Flowable<BaseData<LoginData>> loginOfPsw(@Field("tel") String phone,
                                           @Field("pwd") String pwd,
                                           @Field("puah_rid") String puah_rid);

    /**
     * 重置密码
     * @param phone 手机号
     * @param new_pwd 新密码
     * @param code 短信验证码
     * **/
    @FormUrlEncoded
    @POST("Api/Login/forget_pwd")
    Flowable<BaseData> forgetPwd(@Field("tel") String phone,
                                 @Field("code") String code,
                                 @Field("pwd") String new_pwd);

    /**
     * 修改密码
     * @param old_pwd 旧密码
     * @param new_pwd 新密码
     * @param again_new_pwd 重复新密码
     * **/
    @FormUrlEncoded
    @POST("Api/User/set_pwd")
    Flowable<BaseData> changePwd(@Field("old_pwd") String old_pwd,
                                 @Field("new_pwd") String new_pwd,
                                 @Field("again_new_pwd") String again_new_pwd);
    /**
     * 获取个人中心信息
     * @return 个人信息数据类型
     * **/
    @GET("Api/User/getInfo")
    Flowable<BaseData<UserInfoData>> getUserInfo();

    /**
     * 上传图片
     * **/
    @Multipart
    @POST("Api/Other/upload")
    public Flowable<BaseData<UploadImageData>> uploadImage(@Part MultipartBody.Part file);
    /**
     * 修改用户信息
     * @param nickname 昵称
     * @param headimgurl 头像url
     * @param sex 性别
     * **/
    @FormUrlEncoded
    @POST("Api/User/updateInfo")
    Flowable<BaseData<UserInfoData>> updateUserInfo(@Field("nickname") String nickname,
                                                    @Field("headimgurl") String headimgurl,
                                                    @Field("sex") String sex);


    /**
     * 获取提现记录
     * @param page 页数
     * @param type 类型
     * **/
    @FormUrlEncoded
    @POST("Api/User/dot_put_log")
    Flowable<BaseData<WithdrawalListData>> getPutLogData(@Field("type") int type,
                                                         @Field("page") int page);


    /**
     * 购买积分弹窗获取积分和余额
     * @param ordernum 订单编号
     * @param flag 标识
     * **/
    @FormUrlEncoded
    @POST("Api/User/putGiveMoney")
    Flowable<BaseData<BalanceAndBankData>> getGiveMoneyInfo(@Field("ordernum") String ordernum,
                                                            @Field("flag") String flag);

    /**
     * 购买积分
     * @param ordernum 订单编号
     * @param flag 标识
     * @param pay_type 支付方式
     * @param money 数量
     * @param openid openid
     * **/
    @FormUrlEncoded
    @POST("Api/User/putGiveMoney")
    Flowable<BaseData> postGiveMoney(@Field("ordernum") String ordernum,
                                     @Field("flag") String flag,
                                     @Field("pay_type") String pay_type,
                                     @Field("money") String money,
                                     @Field("openid") String openid);

    /**
     * 购买积分 微信
     * @param ordernum 订单编号
     * @param flag 标识
     * @param pay_type 支付方式
     * @param money 数量
     * @param openid openid
     * **/
    @FormUrlEncoded
    @POST("Api/User/putGiveMoney")
    Flowable<BaseData<WeChatPayData>> getGiveMoneyInfoOfWeChat(@Field("ordernum") String ordernum,
                                                               @Field("flag") String flag,
                                                               @Field("pay_type") String pay_type,
                                                               @Field("money") String money,
                                                               @Field("openid") String openid);

    /**
     * 获取积分明细
     * @param type 类型
     * @param page 页数
     * **/
    @FormUrlEncoded
    @POST("Api/User/dot_info")
    Flowable<BaseData<DotInfo>> getDotInfo(@Field("type") int type, @Field("page") int page);

    /**
     * 积分兑换零钱
     * @param money 兑换金额
     * @param flag 标识
     * @param pay_type 账户类型
     * @param card_id 卡号id
     * **/
    @FormUrlEncoded
    @POST("Api/User/dot_put")
    Flowable<BaseData<DotData>> putDot(@Field("flag") String flag,
                                       @Field("pay_type") int pay_type,
                                       @Field("money") String money,
                                       @Field("card_id") String card_id);
    /**
     * 绑定银行卡
     * @param num 卡号
     * @param realname 真实姓名
     * @param card_tel 绑定手机
     * **/
    @FormUrlEncoded
    @POST("Api/User/addCard")
    Flowable<BaseData> addBankCard(@Field("num") String num,
                                   @Field("realname") String realname,
                                   @Field("card_tel") String card_tel);
    /**
     * 获取银行卡列表
     * **/
    @POST("Api/User/listCard")
    Flowable<BaseData<BankCardListData>> getBankCardList();
    /**
     * 解绑银行卡
     * @param id 银行卡id
     * **/
    @FormUrlEncoded
    @POST("Api/User/delCard")
    Flowable<BaseData> delBankCard(@Field("id") String id);
    /**
     * 绑定微信帐号
     * @param openid openid
     * @param nickname 昵称
     * @param headimgurl 头像
     * @param sex 性别
     * @param unionid 微信唯一识别码
     * @param flag 标识
     * **/
    @FormUrlEncoded
    @POST("Api/User/bindingWechat")
    Flowable<BaseData> bindingWeChat(@Field("openid") String openid,
                                     @Field("unionid") String unionid,
                                     @Field("nickname") String nickname,
                                     @Field("headimgurl") String headimgurl,
                                     @Field("sex") String sex,
                                     @Field("flag") String flag);

    /**
     * 绑定支付宝帐号
     * @param pay_tel 支付宝账号
     * @param flag 标识
     * **/
    @FormUrlEncoded
    @POST("Api/User/bindingAli")
    Flowable<BaseData> bindingAli(@Field("pay_tel") String pay_tel,
                                  @Field("flag") String flag);
    /**
     * 获取首页信息
     **/
    @POST("Api/Index/index")
    Flowable<BaseData<HomeInfoData>> getHomeInfo();

    /**
     * 获取分类商品
     * @param horse_id 产品id
     * @param longitude 经度
     * @param latitude 纬度
     * **/
    @FormUrlEncoded
    @POST("Api/Order/categroyGoods")
    Flowable<BaseData<CategoryGoodsData>> getCategoryGoods(@Field("horse_id") String horse_id,
                                                           @Field("longitude") double longitude,
                                                           @Field("latitude") double latitude);

    /**
     * 创建订单
     * @param token 用户标识
     * @param order_type 订单类型
     * @param message 留言
     * @param image 图片
     * @param horse_id 产品id
     * @param appointment_time 预约时间
     * @param goods_list 商品列表
     * **/
    @FormUrlEncoded
    @POST("Api/Order/createOrder")
    Flowable<BaseData> createOrder(@Field("token") String token,
                                   @Field("order_type") String order_type,
                                   @Field("message") String message,
                                   @Field("image") String image,
                                   @Field("horse_id") String horse_id,
                                   @Field("appointment_time") String appointment_time,
                                   @Field("goods_list") String goods_list);

    /**
     * 获取集点列表
     * @param longitude 经度
     * @param latitude 纬度
     * @param page 页数
     * **/
    @GET("Api/Map/getPlaceList")
    Flowable<BaseData<PlaceListData>> getPlaceList(@Query("ulng") double longitude,
                                                   @Query("ulat") double latitude,
                                                   @Query("page") int page);
    /**
     * 获取集点信息
     * @param id 集点id
     * @param type 类型
     * @param ulng 经度
     * @param ulat 纬度
     * **/
    @GET("Api/Map/getPlaceInfo")
    Flowable<BaseData<PlaceInfoData>> getPlaceInfo(@Query("id") String id,
                                                   @Query("type") String type,
                                                   @Query("ulng") double ulng,
                                                   @Query("ulat") double ulat);
    /**
     * 获取地图上的全部集点
     * @param token 用户标识
     * **/
    @GET("Api/Map/getAllPlaceList")
    Flowable<BaseData<PlaceInfoOfMapData>> getPlaceInfoOfMap(@Query("token") String token);

    /**
     * 获取订单列表
     * @param token 用户标识
     * @param flag 类型
     * **/
    @FormUrlEncoded
    @POST("Api/Order/orderList")
    Flowable<BaseData<OrderListData>> getOrderList(@Field("token") String token,
                                                   @Field("flag") int flag);

    /**
     * 订单详情
     * @param token 用户标识
     * @param ordernum 订单编号
     * @param latitude 纬度
     * @param longitude 经度
     * **/
    @FormUrlEncoded
    @POST("Api/Order/orderDetail")
    Flowable<BaseData<OrderDetailData>> getOrderDetail(@Field("token") String token,
                                                       @Field("ordernum") String ordernum,
                                                       @Field("latitude") double latitude,
                                                       @Field("longitude") double longitude);
    /**
     * 取消订单
     * @param token 用户标识
     * @param ordernum 订单编号
     * **/
    @FormUrlEncoded
    @POST("Api/Order/cancelOrder")
    Flowable<BaseData> cancelOrder(@Field("token") String token,
                                   @Field("ordernum") String ordernum);
    /**
     * 提交评价
     * @param ordernum 订单编号
     * @param content 评价内容
     * @param star 星级
     * **/
    @FormUrlEncoded
    @POST("Api/Order/addOrderAss")
    Flowable<BaseData> postOrderEvaluate(@Field("ordernum") String ordernum,
                                         @Field("content") String content,
                                         @Field("star") String star);



    /**
     * 找一找列表
     * @param catid 分类id
     * @param page 页数
     * **/
    @GET("Api/Article/getArtileList")
    Flowable<BaseData<FindListData>> getFindListData(@Query("catid") int catid,
                                                     @Query("page") int page);

    /**
     * 资讯列表页面
     * @param catid 分类id
     * @param page 页数
     * **/
    @GET("Api/Article/getArtileList")
    Flowable<BaseData<HelpData>> getHelpListData(@Query("catid") int catid,
                                                 @Query("page") int page);

    /**
     * 文章详情页面
     * @param cid 文章id
     * **/
    @GET("Api/Article/getArtileById")
    Flowable<BaseData<HtmlData>> getHtmlById(@Query("cid") String cid);

    /**
     * 获取环保全部明细
     * @param page 页数
     * **/
    @FormUrlEncoded
    @POST("Api/User/greed_log")
    Flowable<BaseData<GreedLogData>> getGreedLogData(@Field("page") int page);

    /**
     * 获取我的邀请信息和二维码
     * @param tel 手机号
     * **/
    @FormUrlEncoded
    @POST("Api/user/get_user")
    Flowable<BaseData<InvitationlBean>> getMineEwm(@Field("tel") String tel);
    /**
     * 获取分享信息
     * **/
    @POST("Api/User/getshare")
    Flowable<BaseData<ShareInfoData>> getShareInfo();
}
