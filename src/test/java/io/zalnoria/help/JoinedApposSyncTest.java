package io.zalnoria.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import io.zalnoria.ScreenFlow;
import io.zalnoria.StubServerRule;
import io.zalnoria.activity.MainActivity;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.database.dao.AppoDao;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.model.MemberResult;
import io.zalnoria.service.APIService;
import io.zalnoria.service.MainServiceGenerator;

/**
 * The rules by which JoinedAppos brings the stored appos in step with the server. The home screen
 * stores the member's appos with its first sync; a test then changes the stored rows or the
 * server and runs the sync again as the home screen does.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinedApposSyncTest {

    private static final String MOBILE = "09120000042";
    private static final String WEATHER = "5f1a00000000000000000001";
    private static final String WEATHER_VERSION = "6a0b00000000000000000011";
    private static final String WEATHER_BETA = "6a0b00000000000000000012";
    private static final String LIBRARY = "5f1a00000000000000000002";
    private static final String LIBRARY_VERSION = "6a0b00000000000000000021";
    private static final String RECIPES = "5f1a00000000000000000003";

    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final APIService api = MainServiceGenerator.createService(APIService.class);
    private ScreenFlow flow;
    private MainActivity home;
    private AppoDao appoDao;
    private MemberResult.MemberInfo member;

    @Test
    public void resyncKeepsWhatTheDeviceHolds() throws Exception {
        member = stub.registerMember(MOBILE);
        join("library");
        HashMap<String, String> test = new HashMap<>();
        test.put("versionHash", "wthrbeta7f3a");
        api.joinTestAppo(test, member.memberId).execute();
        // Three rows are stored: Weather's deployed and test versions, and Library.
        startHome(3);

        // the member logged in to the library appo and muted it
        LocalAppo library = appoDao.getAppo(LIBRARY, LIBRARY_VERSION);
        library.jwtToken = "library-login-token";
        library.ser_muteDate = "2024-06-01";
        appoDao.update(library);

        // The sync must update the row in place, so its id, login token and mute date come back
        // unchanged.
        sync();
        List<LocalAppo> libraries = appoDao.getAppos(LIBRARY);
        assertEquals(1, libraries.size());
        assertEquals(library.id, libraries.get(0).id);
        assertEquals("library-login-token", libraries.get(0).jwtToken);
        assertEquals("2024-06-01", libraries.get(0).ser_muteDate);

        // Weather's test version stays beside its deployed version
        assertEquals(2, appoDao.getAppos(WEATHER).size());
        assertNotNull(appoDao.getAppo(WEATHER, WEATHER_VERSION, 0));
        assertNotNull(appoDao.getAppo(WEATHER, WEATHER_BETA, 1));
    }

    @Test
    public void resyncReplacesAnOldVersionAndDropsALeftAppo() throws Exception {
        member = stub.registerMember(MOBILE);
        join("library");
        join("recipes");
        // Three rows are stored: Weather, Library and Recipes.
        startHome(3);

        // the device still holds an older library version
        LocalAppo library = appoDao.getAppo(LIBRARY, LIBRARY_VERSION);
        // This version id differs from LIBRARY_VERSION, so the stored row no longer matches the
        // server's.
        library.versionId = "6a0b00000000000000000020";
        library.versionTag = "0.9.0";
        appoDao.update(library);
        // the member left Recipes on another device
        HashMap<String, String> leave = new HashMap<>();
        leave.put("appId", RECIPES);
        // Only the server forgets Recipes; the stored row stays until the sync.
        api.deleteDeployedAppo(leave, member.memberId).execute();

        sync();
        List<LocalAppo> libraries = appoDao.getAppos(LIBRARY);
        assertEquals(1, libraries.size());
        assertEquals(LIBRARY_VERSION, libraries.get(0).versionId);
        assertEquals("1.0.0", libraries.get(0).versionTag);
        assertTrue(appoDao.getAppos(RECIPES).isEmpty());
        // Weather and Library are what is left of the three.
        assertEquals(2, appoDao.getAppos().size());
    }

    /**
     * Joins the member to the appo at this address on the server; the response is not checked.
     */
    private void join(String address) throws IOException {
        HashMap<String, String> join = new HashMap<>();
        join.put("appAddress", address);
        api.joinAppo(join, member.memberId).execute();
    }

    /** Starts the home screen and lets its sync store the member's appos (Weather among them). */
    private void startHome(int appos) {
        flow = new ScreenFlow();
        home = (MainActivity) flow.start(new Intent(app, MainActivity.class));
        appoDao = AppoDatabase.getInstance(app).getAppoDao();
        // appos is the row count to wait for, and the test fails if it is not reached.
        assertTrue(flow.waitFor(() -> appoDao.getAppos().size() == appos));
    }

    /** Runs the sync as the home screen does and waits for it to finish. */
    private void sync() {
        // An array, because the lambda can only change an element of an effectively final local.
        boolean[] synced = {false};
        // The callback sets the flag that the wait below checks.
        new JoinedAppos(home, () -> synced[0] = true).getAppos();
        assertTrue(flow.waitFor(() -> synced[0]));
    }
}
