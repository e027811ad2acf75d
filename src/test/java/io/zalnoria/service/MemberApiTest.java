package io.zalnoria.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

import io.zalnoria.StubServerRule;
import io.zalnoria.help.JWTSettings;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.model.MemberResult;
import io.zalnoria.model.RegisterInfo;
import io.zalnoria.model.RetrivedAppObject;

/** The member calls of APIService, sent to the server stand-in through the test-base-URL setting. */
@RunWith(RobolectricTestRunner.class)
public class MemberApiTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void registerVerifyAndGetAppsReachTheServer() throws Exception {
        APIService api = MainServiceGenerator.createService(APIService.class);
        RegisterInfo info = new RegisterInfo();
        info.fullname = "Sara Karimi";
        info.mobile = "09120000001";
        info.uniqueId = "device-1";
        assertTrue(api.sendRegisterInfo("member/register", info).execute().body().Result);

        MemberResult wrong = api.sendVerifyCode("member/verifyMember", null,
                verifyBody(info, "0000".equals(stub.server.lastCode(info.mobile)) ? "1111" : "0000"))
                .execute().body();
        assertFalse(wrong.Result);

        MemberResult member = api.sendVerifyCode("member/verifyMember", null,
                verifyBody(info, stub.server.lastCode(info.mobile))).execute().body();
        assertEquals(member.res.memberId,
                new JWTSettings(RuntimeEnvironment.getApplication()).getMemberId(member.res.token));

        SharedPreference.puString(RuntimeEnvironment.getApplication(), "token", member.res.token);
        HashMap<String, String> body = new HashMap<>();
        body.put("apps", new Gson().toJson(new ArrayList<RetrivedAppObject.AppoObject>()));
        RetrivedAppObject apps = api.getApps(body).execute().body();
        assertEquals("1", apps.ok);
        assertNotNull(apps.res);
    }

    private static HashMap<String, String> verifyBody(RegisterInfo info, String code) {
        HashMap<String, String> body = new HashMap<>();
        body.put("otp", code);
        body.put("mobile", info.mobile);
        body.put("uniqueId", info.uniqueId);
        return body;
    }
}
