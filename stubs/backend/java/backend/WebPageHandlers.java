package backend;

import backend.Backend.Request;
import backend.Model.Page;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the backend replacement (stand-in for the app's server).
 * The pages the app's web screen opens at this machine (the agreements of the invitation-code
 * screen, web-type banners), kept in seed.json "pages". The server answers with its
 * JSON envelope only, so a page is {name, title, content} in the envelope's data.
 */
final class WebPageHandlers {

    private WebPageHandlers() {
    }

    static void register(Backend b) {
        b.route("GET", "h5/page", WebPageHandlers::page);
    }

    /** ?name= -> the page of that name; an unknown or missing name is refused. */
    static Object page(Request r) {
        String name = r.required("name", "缺少参数name");
        for (Page p : r.store.seed.pages) {
            if (name.equals(p.name)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", p.name);
                m.put("title", Model.nz(p.title));
                m.put("content", Model.nz(p.content));
                return m;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "页面不存在: " + name);
    }
}
