/*
 * Runs each UploadApi call against a local HTTPS server and checks the JSON it echoes back: the
 * request path, the stored size of each file part, and each text or form field. The photo helper
 * writes a zero-filled file and wraps it in a ProgressRequestBody whose callbacks append to the
 * progress list. The send helper runs a call synchronously and compares the answer with the
 * expected values. The server and Retrofit are shared by all tests, while JUnit builds a new
 * instance for each test, so progress starts empty every time.
 */
package app.upload;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpsServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import stubs.UploadServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadApiTest {

    /**
     * Static so that the class-level setup and teardown share one server for all tests.
     */
    private static HttpsServer server;

    private final UploadApi api = ApiClient.getRetrofit().create(UploadApi.class);
    private final Map<String, RequestBody> params = Map.of("user_id", RequestBody.create(null, "7"));
    private final List<Integer> progress = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = UploadServer.start();
    }

    @AfterClass
    public static void stopServer() {
        // A delay of 0 stops the server without waiting for open exchanges to finish.
        server.stop(0);
    }

    // no file is written for a negative size
    private MultipartBody.Part photo(int size) throws Exception {
        // The file is named after its size, so the server's echo identifies it: photo(3000) writes
        // target/3000.jpg, and the answer holds "file":"3000".
        File file = new File("target", size + ".jpg");
        // The target directory must already exist, because Files.write does not create parent
        // directories.
        if (size >= 0) Files.write(file.toPath(), new byte[size]);
        return MultipartBody.Part.createFormData("file", file.getName(), new ProgressRequestBody(file, "image", progress::add));
    }

    // checks the path and the name, value pairs that the server got
    private static JsonObject send(Call<JsonObject> call, String path, String... entries) throws Exception {
        // Retrofit gives a null body for a non-2xx answer, so a server error shows up here as a
        // NullPointerException.
        JsonObject answer = call.execute().body();
        assertEquals(path, answer.get("path").getAsString());
        // Entries are read in pairs: ("file","3000","user_id","7") checks two fields, and
        // getAsString turns the numeric size into "3000". An odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < entries.length; i += 2) assertEquals(entries[i + 1], answer.get(entries[i]).getAsString());
        return answer;
    }

    @Test
    public void uploadsHoroscopePhoto() throws Exception {
        send(api.uploadHoroscopePhoto(photo(3000), params), "/upload/upload_horoscope_photo", "file", "3000", "user_id", "7");
    }

    @Test
    public void uploadsModifiedPhoto() throws Exception {
        send(api.uploadModifiedPhoto(photo(3001), params), "/modify_photo/upload_photo_new", "file", "3001");
    }

    @Test
    public void uploadsNewPhotoWithToShow() throws Exception {
        send(api.uploadNewPhoto(photo(3002), MultipartBody.Part.createFormData("to_show", "1"), params),
                "/modify_photo/upload_photo_new", "file", "3002", "to_show", "1");
    }

    @Test
    public void uploadsIdProofPhoto() throws Exception {
        send(api.uploadIdProofPhoto(photo(3003), params), "/upload/upload_id_proof_photo", "file", "3003");
    }

    @Test
    public void savesRegisterStepAtBaseUrl() throws Exception {
        send(api.saveRegisterStep(MultipartBody.Part.createFormData("in_user_id", "42"),
                MultipartBody.Part.createFormData("accessTocken", "abc"), params),
                "/register/save_register_step", "in_user_id", "42", "accessTocken", "abc", "user_id", "7");
    }

    @Test
    public void getsTokenWithFormFields() throws Exception {
        // The key holds a space and the value holds '&', so the test passes only if both are
        // encoded on the way out. Unencoded, the '&' would split them into two fields.
        assertNotNull(send(api.getToken(Map.of("device id", "a&b")), "/common_request/get_tocken", "device id", "a&b").get("tocken"));
    }

    @Test
    public void sharesOneRetrofit() {
        assertSame(ApiClient.getRetrofit(), ApiClient.getRetrofit());
    }

    @Test
    public void reportsProgressOnMainLooper() throws Exception {
        MultipartBody.Part part = photo(5000);
        assertEquals("image/*", part.body().contentType().toString());
        send(api.uploadHoroscopePhoto(part, params), "/upload/upload_horoscope_photo", "file", "5000");
        // The upload has already finished, yet no percentage has arrived, because the callbacks
        // are expected to wait on the main looper until it is idled.
        assertTrue(progress.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(40, 81, 100), progress);

        progress.clear();
        // A zero-byte file is still stored (size "0") but must produce no progress callbacks at
        // all.
        send(api.uploadHoroscopePhoto(photo(0), params), "/upload/upload_horoscope_photo", "file", "0");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(progress.isEmpty());

        // The call is built here, but the missing file only fails when assertThrows invokes
        // execute and the body is written.
        assertThrows(FileNotFoundException.class, api.uploadHoroscopePhoto(photo(-1), params)::execute);
    }
}
