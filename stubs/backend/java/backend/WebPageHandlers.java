package backend;

import backend.Backend.Raw;
import backend.Backend.Request;
import backend.Model.Page;

import java.nio.charset.StandardCharsets;

/**
 * Part of the backend replacement (stand-in for the app's server).
 * The pages the app's web screen opens at this machine (the agreements of the invitation-code
 * screen, web-type banners), kept in seed.json "pages". A page is a web page: its
 * title and content, plainly, as text/html.
 */
final class WebPageHandlers {

    private WebPageHandlers() {
    }

    static void register(Backend b) {
        b.route("GET", "h5/page", WebPageHandlers::page);
    }

    /** ?name= -> the page of that name; an unknown name answers 404, a missing one is refused. */
    static Object page(Request r) {
        String name = r.required("name", "缺少参数name");
        for (Page p : r.store.seed.pages) {
            if (name.equals(p.name)) {
                return html(200, Model.nz(p.title), Model.nz(p.content));
            }
        }
        return html(404, "页面不存在", "");
    }

    private static Raw html(int status, String title, String content) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + content + "</p></body></html>";
        return new Raw(status, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
