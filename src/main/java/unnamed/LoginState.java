/*
 * Holds the login credentials and push setting for a session, and prints them as labelled lines
 * separated by CRLF.
 */
package unnamed;

import com.qiyukf.nimlib.sdk.auth.LoginInfo;

public final class LoginState {

    private LoginInfo loginInfo;
    private boolean pushEnabled;
    /**
     * Nothing in this class assigns exchanges or hisAccount, so here they stay null and false.
     */
    private String exchanges;
    private boolean hisAccount;

    public final LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public final void setLoginInfo(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    public final void setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    public final boolean isHisAccount() {
        return hisAccount;
    }

    @Override
    public final String toString() {
        return "auth: " + loginInfo + "\r\nexchanges: " + exchanges + "\r\npush: " + pushEnabled + "\r\nisHisAccount: " + hisAccount;
    }
}
