// Stand-in for WeChat's sign-in service (sns/oauth2/access_token, sns/userinfo), in memory. The WeChat app stays
// outside: whoever plays it has a code issued here for a made-up WeChat person and hands it to the app.
package stubserver;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class WeChatSignIn {

    /** A WeChat person as sns/userinfo answers it. */
    static class Person {
        String openid;
        String unionid;
        String nickname;
        String headimgurl;
        int sex;
    }

    private final Map<String, Person> people = new HashMap<>();
    private final Map<String, Person> codes = new HashMap<>();
    private final Map<String, Person> tokens = new HashMap<>();

    private static String id() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A one-time code for the person with this nickname, made up on its first code. */
    String issueCode(String nickname, int sex, String headimgurl) {
        Person p = people.get(nickname);
        if (p == null) {
            p = new Person();
            p.openid = "o" + id();
            p.unionid = "u" + id();
            p.nickname = nickname;
            people.put(nickname, p);
        }
        p.sex = sex;
        p.headimgurl = headimgurl;
        String code = id();
        codes.put(code, p);
        return code;
    }

    /** The answer for a lower-case path under sns/; null when there is no such path. */
    Object call(String path, Server.Request r) {
        switch (path) {
            case "sns/oauth2/access_token": {
                // Only the code is read: appid, secret and grant_type, which WeChat requires, are
                // ignored here.
                Person p = codes.remove(r.str("code"));
                if (p == null) {
                    return Store.map("errcode", 40029, "errmsg", "invalid code");
                }
                String token = id();
                // Tokens are never removed, so they outlive the expires_in seconds, and no
                // refresh_token is given, unlike WeChat.
                tokens.put(token, p);
                return Store.map("access_token", token, "expires_in", 7200, "openid", p.openid, "scope", "snsapi_userinfo",
                        "unionid", p.unionid);
            }
            case "sns/userinfo": {
                Person p = tokens.get(r.str("access_token"));
                if (p == null || !p.openid.equals(r.str("openid"))) {
                    return Store.map("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest");
                }
                return p;
            }
            case "sns/issue_code":
                return Store.map("code", issueCode(r.str("nickname"), r.num("sex", 0), r.str("headimgurl")));
            default:
                return null;
        }
    }
}
