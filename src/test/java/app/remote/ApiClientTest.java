/*
 * Runs calls made through ApiClient.INSTANCE.api against TestServer and checks both what reaches
 * the server and what reaches the callback. Each test first installs an answer function with
 * TestServer.answer, which records the incoming request or chooses a reply. It then fires one call
 * and passes TestServer.await a condition on the shared answers list, so the assertions read lists
 * that are already filled. The requests and answers lists are instance fields, and JUnit makes a
 * new instance for each test, so both start empty every time.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.TestServer;
import app.main.core.data.net.bean.UserPhoto;
import app.model.request.ReportRequest;
import app.model.response.ApiResponse;
import app.net.BaseCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private final List<RecordedRequest> requests = new ArrayList<>();
    private final List<Object> answers = new ArrayList<>();

    /**
     * Every outcome goes into the one answers list: the parsed data object on success, or a
     * "code:message" String on failure. A test tells the two apart by position and by the type it
     * casts to.
     */
    private <T> BaseCallback<T> callback() {
        return new BaseCallback<T>() {
            @Override
            public void onSuccess(T data) {
                answers.add(data);
            }

            @Override
            public void onFailure(int code, String message) {
                answers.add(code + ":" + message);
            }
        };
    }

    @Test
    public void postsTheJsonBodyToItsPathAndParsesTheData() throws Exception {
        TestServer.answer(request -> {
            requests.add(request);
            return "{\"code\":0,\"data\":{\"status\":1}}";
        });
        app.model.request.OrderStatusRequest body = new app.model.request.OrderStatusRequest();
        body.purchaseToken = "token-1";
        ApiClient.INSTANCE.api.fetchOrderStatus(body).subscribe(callback());
        TestServer.await(() -> !answers.isEmpty());

        RecordedRequest request = requests.get(0);
        assertEquals("POST", request.getMethod());
        // The expected path is compared verbatim as a literal; the test does not build it from any
        // name.
        assertEquals("/qmTsiuPPBbKiT0GuxRKwIg==/VT9jJH7sVoqDoyvPlx-C249C3nL8v-EQyzdw-YNsiMU=", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("\"purchaseToken\":\"token-1\""));
        // A status of 1 can only come from the canned JSON body, so this shows the reply was
        // parsed into ApiResponse<OrderStatus>. The cast is unchecked and holds only because the
        // success branch stored the parsed response.
        assertEquals(1, ((ApiResponse<app.model.response.OrderStatus>) answers.get(0)).data.status);
    }

    @Test
    public void uploadSendsTheFilePart() throws Exception {
        TestServer.answer(request -> {
            requests.add(request);
            return "{\"code\":0,\"data\":{\"compressPicUrl\":\"http://img/1.jpg\"}}";
        });
        // The part body is the plain text JPEGDATA, so the test can find it in the recorded
        // multipart body with a string search.
        RequestBody image = RequestBody.create(MediaType.parse("image/jpeg"), "JPEGDATA");
        ApiClient.INSTANCE.api.uploadImage(image).subscribe(callback());
        TestServer.await(() -> !answers.isEmpty());

        String sent = requests.get(0).getBody().readUtf8();
        assertTrue(requests.get(0).getHeader("Content-Type").startsWith("multipart/form-data"));
        assertTrue(sent.contains("Content-Disposition: form-data; name=\"image\"; filename=\"image\""));
        assertTrue(sent.contains("JPEGDATA"));
        assertEquals("http://img/1.jpg", ((ApiResponse<UserPhoto>) answers.get(0)).data.compressPicUrl);
    }

    @Test
    public void errorAnswersAndFailedRequestsReachOnFailure() throws Exception {
        // Only paths with this prefix get a JSON reply. Every other path gets null, and the
        // fetchSummary call below is then expected to fail.
        TestServer.answer(request -> request.getPath().startsWith("/gK8pHk5NfNabKC7_04G0uQ==/cmZr")
                ? "{\"code\":7,\"message\":\"denied\"}" : null);
        ApiClient.INSTANCE.api.submitReport(new ReportRequest()).subscribe(callback());
        TestServer.await(() -> answers.size() == 1);
        // A well-formed reply with the non-zero code 7 arrives through onFailure as "7:denied",
        // not through onSuccess.
        assertEquals("7:denied", answers.get(0));

        ApiClient.INSTANCE.api.fetchSummary().subscribe(callback());
        TestServer.await(() -> answers.size() == 2);
        // Only the -1 code prefix is checked, because the test does not fix the message text after
        // the colon.
        assertTrue(((String) answers.get(1)).startsWith("-1:"));
    }
}
