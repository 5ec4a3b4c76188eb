/*
 * Gson shape of the activation answer: a user_info object holding account fields and a server_info
 * object holding the timezone.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class ActivationResponse {
    @SerializedName("user_info") private UserInfo userInfo;
    @SerializedName("server_info") private ServerInfo serverInfo;

    public UserInfo getUserInfo() { return userInfo; }
    public ServerInfo getServerInfo() { return serverInfo; }

    /**
     * Every field, including is_trial and exp_date, is read as a String; a key absent from the
     * JSON leaves its field null.
     */
    public static class UserInfo {
        private String auth;
        private String status;
        private String username;
        private String password;
        private String message;
        @SerializedName("exp_date") private String expDate;
        @SerializedName("created_at") private String createdAt;
        @SerializedName("is_trial") private String isTrial;

        public String getAuth() { return auth; }
        public String getStatus() { return status; }
        public String getUsername() { return username; }
        public String getPassword() { return password; }
        public String getMessage() { return message; }
        public String getExpDate() { return expDate; }
        public String getCreatedAt() { return createdAt; }
        public String getIsTrial() { return isTrial; }
    }

    public static class ServerInfo {
        private String timezone;

        public String getTimezone() { return timezone; }
    }
}
