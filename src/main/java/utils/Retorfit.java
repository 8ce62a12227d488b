/*
 * Declares the HTTP calls as a Retrofit service; each method returns a Call, which the caller runs
 * to get the response body converted into the given type. Paths are relative to the base URL of
 * the Retrofit instance, except where @Url supplies the address for each call.
 */
package utils;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface Retorfit {
    @GET("#")
    @Headers("Accept: */*")
    Call<List<Bean>> getjiaofeixx();
   @Headers("Accept: */*")
   @POST("#")
    Call<Bean6jieshou> getwx(@Body RequestBody body);

    @GET("#")
    @Headers("Accept: */*")
    Call<BeanNewpay> getxuanze();

    @Headers("Accept: */*")
    @POST("#")
    Call<BeanZfb> getzfb(@Body RequestBody body);

    /**
     * Sends institution, appcode and ywcode as request headers, to the address passed as url.
     */
    @GET
    @Headers("Accept: */*")
    Call<List<Bean2>> getzhifufangshi(@Url String url, @Header("institution") String institution,
                                      @Header("appcode") String appcode, @Header("ywcode") String ywcode);

    @Headers("Accept: */*")
    @POST("pay")
    Call<Bean3> getzhifuxiadan(@Body RequestBody body, @Query("userid") String userid);
    /**
     * Has no Accept header, unlike the others. The response body is returned raw.
     */
    @POST
    Call<ResponseBody> CALL(@Url String url, @Body RequestBody body);
    @GET("payments")
    @Headers("Accept: */*")
    Call<List<Beanlibiao>> getliebiao(@Query("groupids") String grouid);
    /**
     * The path values fill in the URL, so "a", "b", "c" and 3 give
     * app/a/b/c/version/latest?clientVersionNumber=3; this call sends no Accept header.
     */
    @GET("app/{bundleName}/{osType}/{deviceType}/version/latest")
    Call<BeanVersion> getversion(@Path("bundleName") String bundleName, @Path("osType") String osType,
                                 @Path("deviceType") String deviceType, @Query("clientVersionNumber") int clientVersionNumber);
    @GET("transactions")
    @Headers("Accept: */*")
    Call<List<BeanBill>> getzhangdan(@Query("userId") String userid);
    /**
     * bizNos goes in the query string, and the POST has no body.
     */
    @Headers("Accept: */*")
    @POST("order")
    Call<Beanxiangqing> getxiangqing(@Query("bizNos") String bizNo);

}
