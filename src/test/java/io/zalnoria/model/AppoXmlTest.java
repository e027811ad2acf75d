package io.zalnoria.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.apache.commons.text.StringEscapeUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simpleframework.xml.core.Persister;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import io.zalnoria.StubServerRule;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.SharedPreference;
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

/** An appo joined on the server stand-in, read as the app stores it and reads its pages back. */
@RunWith(RobolectricTestRunner.class)
public class AppoXmlTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void joinedAppoParsesIntoEveryPageType() throws Exception {
        RetrivedAppObject.AppoObject served = joinAndFetch("library");

        AppoInfo info = new Persister().read(AppoInfo.class,
                StringEscapeUtils.unescapeXml(served.appo), false);
        LocalAppo appo = new LocalAppo();
        ByteArrayOutputStream views = new ByteArrayOutputStream();
        new Persister().write(info.views, views);
        appo.views = views.toString();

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

    private RetrivedAppObject.AppoObject joinAndFetch(String address) throws Exception {
        APIService api = MainServiceGenerator.createService(APIService.class);
        RegisterInfo info = new RegisterInfo();
        info.mobile = "09120000002";
        api.sendRegisterInfo("member/register", info).execute();
        HashMap<String, String> verify = new HashMap<>();
        verify.put("otp", stub.server.lastCode(info.mobile));
        verify.put("mobile", info.mobile);
        MemberResult member = api.sendVerifyCode("member/verifyMember", null, verify).execute().body();
        SharedPreference.puString(RuntimeEnvironment.getApplication(), "token", member.res.token);

        HashMap<String, String> join = new HashMap<>();
        join.put("appAddress", address);
        api.joinAppo(join, member.res.memberId).execute();
        HashMap<String, String> body = new HashMap<>();
        body.put("apps", new Gson().toJson(new ArrayList<RetrivedAppObject.AppoObject>()));
        return api.getApps(body).execute().body().res.get(0);
    }
}
