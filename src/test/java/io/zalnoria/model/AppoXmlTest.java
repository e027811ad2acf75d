package io.zalnoria.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import io.zalnoria.ScreenFlow;
import io.zalnoria.StubServerRule;
import io.zalnoria.activity.MainActivity;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.database.dao.AppoDao;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.model.components.EditText;
import io.zalnoria.model.components.ItemTemplate;
import io.zalnoria.model.components.Literal;
import io.zalnoria.model.pageType.DataList;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.model.pageType.GridView;
import io.zalnoria.model.pageType.View;
import io.zalnoria.model.pageType.WebViewPage;
import io.zalnoria.service.APIService;
import io.zalnoria.service.MainServiceGenerator;

/** An appo joined on the server stand-in, synced by the home screen and read back page by page. */
@RunWith(RobolectricTestRunner.class)
public class AppoXmlTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void syncedAppoParsesIntoEveryPageType() throws Exception {
        MemberResult.MemberInfo member = stub.registerMember("09120000002");
        HashMap<String, String> join = new HashMap<>();
        join.put("appAddress", "library");
        MainServiceGenerator.createService(APIService.class).joinAppo(join, member.memberId).execute();

        ScreenFlow flow = new ScreenFlow();
        flow.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppoDao appos = AppoDatabase.getInstance(RuntimeEnvironment.getApplication()).getAppoDao();
        assertTrue(flow.waitFor(() -> !appos.getAppos().isEmpty()));
        LocalAppo appo = appos.getAppos().get(0);

        assertEquals("City Library", appo.name);
        Form home = (Form) appo.getMainView();
        assertEquals("home", home.id);
        assertTrue(home.views.get(0) instanceof Literal);
        assertEquals("@{profile.role}=staff", ((EditText) home.views.get(2)).ifX);
        assertEquals("dataList.news", home.getComponentAction("goNews").target);
        assertTrue(appo.getViewById("about") instanceof View);
        assertTrue(((DataList) appo.getViewById("news")).views.get(0) instanceof ItemTemplate);
        assertTrue(appo.getViewById("loans") instanceof GridView);
        assertEquals(stub.server.baseUrl() + "library",
                ((WebViewPage) appo.getViewById("site")).source);
    }
}
