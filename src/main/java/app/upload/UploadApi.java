package app.upload;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import java.util.Map;

/**
 * Retrofit requests for uploads and registration steps
 */
public interface UploadApi {

    /**
     * Upload horoscope picture to server
     */
    @Multipart
    @POST("https://www.wedlockhub.example/upload/upload_horoscope_photo")
    Call<JsonObject> uploadHoroscopePhoto(
            @Part MultipartBody.Part file,
            @PartMap Map<String, RequestBody> params );



    /**
     *   upload modified photo
     */
    @Multipart
    @POST("https://www.wedlockhub.example/modify_photo/upload_photo_new")
    Call<JsonObject> uploadModifiedPhoto(
            @Part MultipartBody.Part file,
            @PartMap Map<String, RequestBody> params );
    /**
     *     register/save_register_step
     *
     * Sends one registration step; the step data goes in the part map.
     */

    @Multipart
    @POST("register/save_register_step")
    Call<JsonObject> saveRegisterStep(
            @Part MultipartBody.Part in_user_id,
            @Part MultipartBody.Part accessTocken,
            @PartMap Map<String, RequestBody> map );


    /**
     * Requests a token, sending the given form fields
     */
    @FormUrlEncoded
    @POST("https://www.wedlockhub.example/common_request/get_tocken")
    Call<JsonObject> getToken( @FieldMap Map<String, String> params);


    /**
     * Upload new picture to server
     */
    @Multipart
    @POST("https://www.wedlockhub.example/modify_photo/upload_photo_new")
    Call<JsonObject> uploadNewPhoto(
            @Part MultipartBody.Part file,
            @Part MultipartBody.Part to_show,
            @PartMap Map<String, RequestBody> params );



    /**
     * Upload ID proof to server
     */

    @Multipart
    @POST("https://www.wedlockhub.example/upload/upload_id_proof_photo")
    Call<JsonObject> uploadIdProofPhoto(
            @Part MultipartBody.Part file,
            @PartMap Map<String, RequestBody> params );
}
