/*
 * Gson shape of the get_vod_info answer, reduced to the info object's backdrop_path list; when
 * info is missing, getInfo returns null.
 */
package response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BackgroundResponse {
    private Info info;

    public Info getInfo() { return info; }

    public static class Info {
        @SerializedName("backdrop_path") private List<String> backdropPath;

        /** The first backdrop path, null when there is none. */
        public String getBackdropUrl() {
            return backdropPath == null || backdropPath.isEmpty() ? null : backdropPath.get(0);
        }
    }
}
