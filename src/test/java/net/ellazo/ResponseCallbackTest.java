package net.ellazo;

import static org.junit.Assert.assertEquals;

import com.box.wifihomelib.entity.CityEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ResponseCallbackTest {

    private final List<String> outcomes = new ArrayList<>();

    private final ResponseCallback<CityEntity> callback = new ResponseCallback<CityEntity>() {
        @Override
        public void onSuccess(CityEntity result) {
            outcomes.add("ok:" + result.getCname());
        }

        @Override
        public void onError(String ex) {
            outcomes.add("error:" + ex);
        }
    };

    /** resCode 0 with data decrypts into the subclass's type. */
    @Test
    public void decryptsTheDataIntoTheTypeArgument() throws Exception {
        callback.onReqSuccess(StandInServer.envelope("{\"cname\":\"杭州市\"}"));
        assertEquals(Arrays.asList("ok:杭州市"), outcomes);
    }

    /** Every failing answer ends in exactly one onError. */
    @Test
    public void failingAnswersEndInOneError() {
        callback.onReqSuccess("");
        callback.onReqSuccess("{\"resCode\":3,\"msg\":\"denied\"}");
        callback.onReqSuccess("{\"resCode\":0,\"data\":\"\"}");
        callback.onReqSuccess("{\"resCode\":0,\"data\":\"00ff\"}");
        // The empty body gives "result is null", resCode 3 passes its msg through, and both bad
        // data values end as error:null.
        assertEquals(Arrays.asList("error:result is null", "error:denied", "error:null", "error:null"), outcomes);

        outcomes.clear();
        // This case is checked on its own because its text names a Gson exception, so only that
        // prefix is stable.
        callback.onReqSuccess("not json");
        assertEquals(1, outcomes.size());
        assertEquals(true, outcomes.get(0).startsWith("error:com.google.gson"));
    }
}
