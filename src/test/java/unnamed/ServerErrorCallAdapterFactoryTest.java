/*
 * Checks that Retrofit calls built with ServerErrorCallAdapterFactory turn an HTTP error whose
 * JSON body carries a code and desc into ServerErrorException, and leave other error responses as
 * HttpException. Each test builds an Api whose OkHttp client answers every request itself with the
 * chosen status and body.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.reactivex.Single;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import th.co.fensalia.android.dtacone.model.error.ServerErrorException;

public class ServerErrorCallAdapterFactoryTest {

    interface Api {
        @GET("balance")
        Single<String> balance();
    }

    /**
     * The interceptor builds the Response without calling chain.proceed, so the unresolvable host
     * is never contacted; the Gson converter sits beside the factory under test so the error body
     * can be read.
     */
    private static Api answering(int code, String body) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> new okhttp3.Response.Builder()
                        .request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("answer")
                        .body(ResponseBody.create(MediaType.get("application/json"), body)).build())
                .build();
        return new Retrofit.Builder().baseUrl("http://backend.invalid/").client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(ServerErrorCallAdapterFactory.create())
                .build().create(Api.class);
    }

    @Test
    public void anErrorBodyFromTheServerArrivesAsServerErrorException() {
        // errors().get(0) takes the first error the TestObserver recorded and throws if none has
        // arrived yet.
        Throwable error = answering(400, "{\"code\":\"E01\",\"desc\":\"SIM card is blocked\"}")
                .balance().test().errors().get(0);
        assertTrue(error instanceof ServerErrorException);
        assertEquals(400, ((ServerErrorException) error).code());
        assertEquals("E01", ((ServerErrorException) error).error().getCode());
        assertEquals("SIM card is blocked", ((ServerErrorException) error).error().getDesc());
    }

    @Test
    public void anErrorWithoutTheServersBodyStaysAnHttpError() {
        // An HTML body does not have the code/desc shape, so the error is expected to come through
        // as Retrofit's own HttpException.
        Throwable error = answering(502, "<html>bad gateway</html>").balance().test().errors().get(0);
        assertTrue(error instanceof HttpException);
    }
}
