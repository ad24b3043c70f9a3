/*
 * Declares the backend's HTTP endpoints as a Retrofit interface; each method returns a Call that
 * the caller must enqueue or execute before any request is sent. Paths are relative and resolve
 * against the base URL given to the Retrofit builder. POST methods marked @FormUrlEncoded send
 * their @Field arguments as a form body, while GET methods put identifiers into the path with
 * @Path and tokens and filters into the query string with @Query. Authenticated endpoints take the
 * user's api_token as an ordinary argument rather than a header. Response bodies are converted
 * into the model class named in each Call by the converter the Retrofit instance is built with.
 */
package com.talrovia.myres.APIs;

import com.talrovia.myres.Models.AddressModel.AddressResponse;
import com.talrovia.myres.Models.AreaModel.AreaResponse;
import com.talrovia.myres.Models.BranchesModel.BranchResponse;
import com.talrovia.myres.Models.ChatModel.MychatResaponse;
import com.talrovia.myres.Models.CheckOutModel.CheckOutResponse;
import com.talrovia.myres.Models.CheckOutPointsModel.PointsResponse;
import com.talrovia.myres.Models.CityModel.CityResponse;
import com.talrovia.myres.Models.FavouriteModel.FavouriteResponse;
import com.talrovia.myres.Models.FavouriteModel.LikeResponse;
import com.talrovia.myres.Models.ForgetPasswordModel.ForgetPassResponse;
import com.talrovia.myres.Models.GPSModel.GpsResponse;
import com.talrovia.myres.Models.GetAddressModel.GetAddressModel;
import com.talrovia.myres.Models.HistoryModel.HistoryResponse;
import com.talrovia.myres.Models.ItemsModel.ItemResponse;
import com.talrovia.myres.Models.LoginModel.LoginResponse;
import com.talrovia.myres.Models.MenuModel.MenuResponse;
import com.talrovia.myres.Models.MenusModel.MenusResponse;
import com.talrovia.myres.Models.OfferChoicesModel.OfferChoicesResponse;
import com.talrovia.myres.Models.OffersModel.OfferResponse;
import com.talrovia.myres.Models.OrderDetailsModel.OrderDetailsResponse;
import com.talrovia.myres.Models.PinCodeModel.PinResponse;
import com.talrovia.myres.Models.PromoModel.PromoResponse;
import com.talrovia.myres.Models.RedeemModel.RedeemResponse;
import com.talrovia.myres.Models.RegisterModel.RegisterResponse;
import com.talrovia.myres.Models.RestaurantModel.RestaurantResponse;
import com.talrovia.myres.Models.SettingModel.SettingResponse;
import com.talrovia.myres.Models.SliderModel.SliderResponse;
import com.talrovia.myres.Models.SplashModel.SplashResponse;
import com.talrovia.myres.Models.WalletModel.ResponseWallet;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface Api {
    @FormUrlEncoded
    @POST("login")
    Call<LoginResponse> userLogin(@Field("email") String email,
                                  @Field("password") String password,
                                  @Field("device_token") String deviceToken);

    /**
     * Coordinates travel as strings, so the caller decides how many decimals are sent.
     */
    @FormUrlEncoded
    @POST("check_location")
    Call<GpsResponse> userLocation(@Field("lat") String lat,
                                   @Field("lng") String lng);

    /**
     * Replies with the FavouriteResponse model, which deleteAddress and FavouritesAPI also use.
     */
    @FormUrlEncoded
    @POST("contact_us")
    Call<FavouriteResponse> contactUS(@Field("name") String name,
                                      @Field("email") String email,
                                      @Field("phone") String phone,
                                      @Field("message") String message);

    /**
     * A null referral is left out of the form body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("register")
    Call<RegisterResponse> createUser(@Field("first_name") String first_name,
                                      @Field("last_name") String last_name,
                                      @Field("email") String email,
                                      @Field("phone") String phone,
                                      @Field("password") String password,
                                      @Field("referral") String referral,
                                      @Field("device_token") String device_token);

    /**
     * The token is URL-encoded into the path; a null token makes Retrofit throw
     * IllegalArgumentException when the request is built.
     */
    @FormUrlEncoded
    @POST("reset/password/{token}")
    Call<LoginResponse> resetPassword(@Path("token") String token,
                                      @Field("email") String email,
                                      @Field("password") String password,
                                      @Field("password_confirmation") String password_confirmation);

    /**
     * Sends api_token in the form body, not in the query string as the GET endpoints do.
     */
    @FormUrlEncoded
    @POST("profile/update")
    Call<LoginResponse> updateProfile(@Field("api_token") String apiToken,
                                      @Field("name") String name,
                                      @Field("email") String email,
                                      @Field("phone") String phone,
                                      @Field("gender") String gender,
                                      @Field("birthDate") String birthDate,
                                      @Field("password") String password);

    /**
     * Only the email is sent; the reply is parsed into ForgetPassResponse.
     */
    @FormUrlEncoded
    @POST("forgot-password")
    Call<ForgetPassResponse> forgetPassword(@Field("email") String email);

    /**
     * Takes no arguments and no token.
     */
    @GET("slider/chain")
    Call<SliderResponse> SliderAPI();

    /**
     * Takes no arguments and no token.
     */
    @GET("cities")
    Call<CityResponse> CitiesAPI();

    @GET("areas")
    Call<AreaResponse> AreasAPI();

    @GET("areas")
    Call<AreaResponse> AreaWithIdAPI(@Query("city") String city);

    /**
     * The restaurant id fills the path; it cannot be null.
     */
    @GET("branches/{rest_id}")
    Call<BranchResponse> BranchesAPI(@Path("rest_id") String rest_id);

    @GET("areas")
    Call<AreaResponse> AreasAPISearch(@Query("lang") String lang);

    //Don't need a token
    @GET("splash")
    Call<SplashResponse> SplashApi();

    //Don't need a token
    @GET("menus")
    Call<MenusResponse> menusAPI();

    /**
     * Both menu methods exist because a Retrofit path segment cannot be optional; a null rest_id
     * would throw instead of shortening the URL.
     */
    @GET("menu/{area_id}/{rest_id}")
    Call<MenuResponse> menuAPI(@Path("area_id") String area_id,
                               @Path("rest_id") String rest_id);

    @GET("menu/{area_id}")
    Call<MenuResponse> menuAPIWithoutRestId(@Path("area_id") String area_id);

    /**
     * Lists restaurants for one area id given in the path.
     */
    @GET("restaurants/{area_id}")
    Call<RestaurantResponse> RestaurantsAPI(@Path("area_id") String area_id);

    /**
     * The three item methods share one path. This one adds api_token as a query parameter; a null
     * token drops it, which makes the request the same as itemsAPINoFavourite.
     */
    @GET("item/{id}/{price_id}")
    Call<ItemResponse> itemsAPI(@Path("id") String item_id,
                                @Path("price_id") String price_id,
                                @Query("api_token") String api_token);

    /**
     * Same URL as itemsAPI without the token.
     */
    @GET("item/{id}/{price_id}")
    Call<ItemResponse> itemsAPINoFavourite(@Path("id") String item_id,
                                           @Path("price_id") String price_id);

    /**
     * Same URL again, but the body is parsed into OfferChoicesResponse, so the reply must fit
     * whichever model the caller picks.
     */
    @GET("item/{id}/{price_id}")
    Call<OfferChoicesResponse> OfferAPINoFavourite(@Path("id") String item_id,
                                                   @Path("price_id") String price_id);

    /**
     * All four values go in the query string; day and time are passed as plain strings in whatever
     * format the caller builds.
     */
    @GET("coupon/validation")
    Call<PromoResponse> promoApi(@Query("coupon") String coupon,
                                 @Query("api_token") String api_token,
                                 @Query("day") String day,
                                 @Query("time") String time);

    /**
     * Sends seventeen form fields. Collections such as items, gift_cards and coins must already be
     * encoded into one string each, and any null argument is left out of the body. Argument order
     * matters only to Java callers, because the server sees field names.
     */
    @FormUrlEncoded
    @POST("orders/create")
    Call<CheckOutResponse> CheckOutAPI(@Field("api_token") String api_token,
                                       @Field("delivery_type") String delivery_type,
                                       @Field("payment") String payment,
                                       @Field("lat") String lat,
                                       @Field("lng") String lng,
                                       @Field("address") String address,
                                       @Field("area") String area,
                                       @Field("branch") String branch,
                                       @Field("items") String items,
                                       @Field("coupon") String coupon,
                                       @Field("device_id") String device_id,
                                       @Field("notes") String notes,
                                       @Field("time") String time,
                                       @Field("car_model") String car_model,
                                       @Field("car_color") String car_color,
                                       @Field("gift_cards") String gift_cards,
                                       @Field("coins") String coins);

    /**
     * Offer id and price id both fill path segments, so neither may be null.
     */
    @GET("offers/{id}/{price_id}")
    Call<OfferResponse> offerAPI(@Path("id") String offer_id,
                                 @Path("price_id") String price_id);

    /**
     * Takes only the token, as a query parameter.
     */
    @GET("profile/pin-code")
    Call<PinResponse> PinAPI(@Query("api_token") String api_token);

    /**
     * Success and cancel both send two distinct query values, api_token and token, and are parsed
     * into the same order-details model.
     */
    @GET("payment/success/{id}")
    Call<OrderDetailsResponse> Payment_F_API(@Path("id") String order_id,
                                             @Query("api_token") String api_token,
                                             @Query("token") String token);

    /**
     * Mirrors Payment_F_API on the cancel path.
     */
    @GET("payment/cancel/{id}")
    Call<OrderDetailsResponse> Payment_cancel_API(@Path("id") String order_id,
                                                  @Query("api_token") String api_token,
                                                  @Query("token") String token);

    /**
     * Order id in the path, token in the query.
     */
    @GET("order/details/{id}")
    Call<OrderDetailsResponse> HistoryDetailsAPI(@Path("id") String order_id,
                                                 @Query("api_token") String api_token);

    /**
     * The rating is sent as a query string on a GET, not in a body.
     */
    @GET("order/rate/{id}")
    Call<OrderDetailsResponse> RateAPI(@Path("id") String order_id,
                                       @Query("api_token") String api_token,
                                       @Query("rate") String rating);

    /**
     * Takes only the token.
     */
    @GET("user/history")
    Call<HistoryResponse> HistoryAPI(@Query("api_token") String api_token);

    /**
     * Like and dislike take the same arguments and reply model and differ only in path.
     */
    @GET("like/{id}")
    Call<LikeResponse> LikeAPI(@Path("id") String item_id,
                               @Query("api_token") String api_token);

    /**
     * Same shape as LikeAPI on the dislike path.
     */
    @GET("dislike/{id}")
    Call<LikeResponse> DislikeAPI(@Path("id") String item_id,
                                  @Query("api_token") String api_token);

    /**
     * Takes only the token.
     */
    @GET("wallet")
    Call<ResponseWallet> WalletAPI(@Query("api_token") String api_token);

    /**
     * The price list fills the path and the token goes in the query.
     */
    @GET("favorites/{price_list}")
    Call<FavouriteResponse> FavouritesAPI(@Path("price_list") String price_list,
                                          @Query("api_token") String api_token);


    //Get redeem points list
    @GET("redeem/{number}")
    Call<RedeemResponse> RedeemPointsAPI(@Path("number") String number,
                                         @Query("api_token") String api_token);

    //add gift card
    @GET("add-gift-card/{number}")
    Call<ResponseWallet> AddGiftAPI(@Path("number") String number,
                                    @Query("api_token") String api_token);

    //Get redeem cards list
    @GET("redeem")
    Call<RedeemResponse> RedeemCardsAPI(@Query("api_token") String api_token);

    /**
     * Takes only the token and is parsed into PointsResponse.
     */
    @GET("checkout-options")
    Call<PointsResponse> Wallet_CheckoutAPI(@Query("api_token") String api_token);

    /**
     * Unlike the other address calls, this one is a GET with the token in the query.
     */
    @GET("profile/address")
    Call<GetAddressModel> GetAddressAPI(@Query("api_token") String api_token);

    /**
     * Eleven form fields; optional parts such as floor, apt or additional can be passed as null to
     * leave them out.
     */
    @FormUrlEncoded
    @POST("profile/address/add")
    Call<AddressResponse> AddAddressAPI(@Field("api_token") String api_token,
                                        @Field("name") String name,
                                        @Field("city") String city,
                                        @Field("area") String area,
                                        @Field("street") String street,
                                        @Field("building") String building,
                                        @Field("floor") String floor,
                                        @Field("apt") String apt,
                                        @Field("lat") String lat,
                                        @Field("lng") String lng,
                                        @Field("additional") String additional);

    /**
     * Takes no arguments and no token.
     */
    @GET("settings")
    Call<SettingResponse> SettingApi();

    @FormUrlEncoded
    @POST("profile/address/delete/{id}")
    Call<FavouriteResponse> deleteAddress(@Path("id") String address_id,
                                          @Field("api_token") String api_token);




//    Chat API
    @FormUrlEncoded
    @POST("chat/add")
    Call<MychatResaponse> StartChat(@Field("name") String name,
                                    @Field("phone") String phone,
                                    @Field("chat_id") String chat_id,
                                    @Field("chat_subject") String chat_subject);

    /**
     * Only the chat id is sent.
     */
    @FormUrlEncoded
    @POST("chat/close")
    Call<MychatResaponse> CloseChat(@Field("chat_id") String chat_id);

//    Login, Facebook
    @GET("login-with/facebook")
    Call<RegisterResponse> loginFacebook(@Query("facebook_id") String facebook_id,
                                      @Query("first_name") String first_name,
                                      @Query("last_name") String last_name,
                                      @Query("phone") String phone,
                                      @Query("email") String email,
                                      @Query("referral") String referral,
                                      @Query("device_token") String device_token);
}
