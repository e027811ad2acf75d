package io.zalnoria.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.zalnoria.StubServerRule;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.database.entity.LocalMessage;
import io.zalnoria.database.entity.Request;

@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private LocalDatabase db() {
        return AppoDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void appoDaoKeepsVersionsApartAndUpdatesInPlace() {
        LocalAppo deployed = new LocalAppo();
        deployed.appId = "app1";
        deployed.versionId = "v1";
        deployed.name = "Library";
        LocalAppo test = new LocalAppo();
        test.appId = "app1";
        test.versionId = "v2";
        test.developerMode = 1;
        db().getAppoDao().insert(deployed);
        db().getAppoDao().insert(test);

        LocalAppo stored = db().getAppoDao().getAppo("app1", "v1");
        stored.ser_muteDate = "2024-01-01";
        db().getAppoDao().update(stored);

        assertEquals(2, db().getAppoDao().getAppos("app1").size());
        assertEquals("v2", db().getAppoDao().getAppo("app1", 1).versionId);
        assertEquals("2024-01-01", db().getAppoDao().getAppo("app1", "v1").ser_muteDate);
        db().getAppoDao().delete(stored);
        assertNull(db().getAppoDao().getAppo("app1", "v1"));
    }

    @Test
    public void requestLogIsKeptPerAppoAndCleared() {
        for (String appId : new String[]{"app1", "app1", "app2"}) {
            Request request = new Request();
            request.appId = appId;
            request.versionId = "v1";
            request.requestUrl = "https://example.org/" + appId;
            request.statusCode = 200;
            db().getRequestDao().insert(request);
        }

        List<Request> log = db().getRequestDao().getAppoRequests("app1", "v1");
        assertEquals(2, log.size());
        assertTrue(log.get(0).id > log.get(1).id);
        db().getRequestDao().deleteAll("app1", "v1");
        assertTrue(db().getRequestDao().getAppoRequests("app1", "v1").isEmpty());
        assertEquals(1, db().getRequestDao().getAppoRequests("app2", "v1").size());
    }

    @Test
    public void messageDaoFiltersBySeen() {
        LocalMessage seen = new LocalMessage();
        seen.id = "m1";
        seen.appId = "app1";
        seen.isSeen = true;
        LocalMessage unseen = new LocalMessage();
        unseen.id = "m2";
        unseen.appId = "app1";
        db().getMessageDao().insert(seen);
        db().getMessageDao().insert(unseen);

        assertEquals("m2", db().getMessageDao().getMessages("app1", false).get(0).id);
        assertEquals(1, db().getMessageDao().getMessages("app1", true).size());
        assertEquals("m1", db().getMessageDao().getMessage("app1", "m1").id);
    }
}
