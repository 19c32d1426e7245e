package app.upload;

import c.e.c.o;

import g.b0;
import g.w;

import i.w.d_2;
import i.w.j;
import i.w.m;
import i.w.p;

import java.util.Map;

/**
 * Retrofit requests for uploads and registration steps
 */
public interface UploadApi {

    /**
     * Upload horoscope picture to server
     */
    @j
    @m("https://www.wedlockhub.example/upload/upload_horoscope_photo")
    i.b_2<o> uploadHoroscopePhoto(
            @i.w.o w.b_2 file,
            @p Map<String, b0> params );



    /**
     *   upload modified photo
     */
    @j
    @m("https://www.wedlockhub.example/modify_photo/upload_photo_new")
    i.b_2<o> uploadModifiedPhoto(
            @i.w.o w.b_2 file,
            @p Map<String, b0> params );
    /**
     *     register/save_register_step
     *
     * Sends one registration step; the step data goes in the part map.
     */

    @j
    @m("register/save_register_step")
    i.b_2<o> saveRegisterStep(
            @i.w.o w.b_2 in_user_id,
            @i.w.o w.b_2 accessTocken,
            @p Map<String, b0> map );


    /**
     * Requests a token, sending the given form fields
     */
    @d_2
    @m("https://www.wedlockhub.example/common_request/get_tocken")
    i.b_2<o> getToken( @i.w.c_2 Map<String, String> params);


    /**
     * Upload new picture to server
     */
    @j
    @m("https://www.wedlockhub.example/modify_photo/upload_photo_new")
    i.b_2<o> uploadNewPhoto(
            @i.w.o w.b_2 file,
            @i.w.o w.b_2 to_show,
            @p Map<String, b0> params );



    /**
     * Upload ID proof to server
     */

    @j
    @m("https://www.wedlockhub.example/upload/upload_id_proof_photo")
    i.b_2<o> uploadIdProofPhoto(
            @i.w.o w.b_2 file,
            @p Map<String, b0> params );
}
