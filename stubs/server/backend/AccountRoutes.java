/*
 * Part of the stub backend: accounts (login and password change).
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StubServer s) {
        s.route("/person/login", req -> {
            JSONObject user = findUser(s, req.str("personName"));
            if (user == null || !user.getString("password").equalsIgnoreCase(req.str("personPassword"))) {
                return StubServer.fail("用户名或密码错误");
            }
            String token = UUID.randomUUID().toString();
            user.put("token", token);
            JSONObject person = new JSONObject(true);
            person.put("id", user.getIntValue("id"));
            person.put("personName", user.getString("account"));
            person.put("personLevel", user.getIntValue("personLevel"));
            JSONObject data = new JSONObject(true);
            data.put("token", token);
            data.put("person", person);
            return StubServer.ok(data);
        });
        s.route("/person/updatePersonPassword", req -> {
            JSONObject user = null;
            for (Object o : s.table("users")) {
                if (((JSONObject) o).getString("id").equals(req.str("personId"))) {
                    user = (JSONObject) o;
                }
            }
            if (user == null || !user.getString("password").equalsIgnoreCase(req.str("oldPersonPassword"))) {
                return StubServer.fail("原密码错误");
            }
            user.put("password", req.str("personPassword"));
            return StubServer.ok(null);
        });
    }

    static JSONObject findUser(StubServer s, String account) {
        for (Object o : s.table("users")) {
            JSONObject u = (JSONObject) o;
            if (u.getString("account").equals(account)) {
                return u;
            }
        }
        return null;
    }
}
