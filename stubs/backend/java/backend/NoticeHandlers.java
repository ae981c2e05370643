package backend;

import backend.AccountStore.Feedback;
import backend.Backend.Request;
import backend.Model.Notice;
import backend.Model.User;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend replacement (stand-in for the app's server).
 * The session user's notices and feedback. Notice categories: 1 system,
 * 2 income, 3 feedback; the unread counts are UserHandlers'.
 */
final class NoticeHandlers {

    private static final List<String> CATEGORIES = List.of("system", "income", "feedback");

    private NoticeHandlers() {
    }

    static void register(Backend b) {
        b.route("GET", "api/user/message/systemInformList", r -> notices(r, 1));
        b.route("GET", "api/user/message/incomeInformList", r -> notices(r, 2));
        b.route("GET", "api/user/message/feedBackInformList", NoticeHandlers::feedbackList);
        b.route("GET", "api/user/message/setReadMessage", NoticeHandlers::markRead);
        b.route("POST", "api/user/membercenter/feedback", NoticeHandlers::feedback);
        b.route("POST", "dev/feedback/reply", r -> {
            r.store.account().replyFeedback(r.num("feedbackId", 0), r.required("reply", "缺少参数reply"));
            return Map.of();
        });
    }

    static String time(Request r, long millis) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(r.store.zone).format(Instant.ofEpochMilli(millis));
    }

    /** -> NoticeSystemBean page: the user's notices of the category, newest first. */
    static Object notices(Request r, int category) {
        List<Notice> all = r.store.notices(r.user().id);
        List<Object> list = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Notice n = all.get(i);
            if (n.category == category) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("title", n.title);
                m.put("message", n.message);
                m.put("dateTime", time(r, n.time));
                m.put("headImg", Model.nz(n.headImg));
                list.add(m);
            }
        }
        return ShopHandlers.page(r, list);
    }

    /** -> NoticeFeedbackBean page: the user's feedback, newest first, with the reply once given. */
    static Object feedbackList(Request r) {
        User u = r.user();
        List<Object> list = new ArrayList<>();
        for (Feedback f : r.store.account().feedbacks(u.id)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", "意见反馈");
            m.put("content", f.content);
            m.put("message", Model.nz(f.reply));
            m.put("dateTime", time(r, f.time));
            m.put("headImg", Model.nz(u.headImg));
            m.put("imgs", f.images);
            list.add(m);
        }
        return ShopHandlers.page(r, list);
    }

    /** ?type= 1|2|3 or system|income|feedback -> {}: every notice of that category is read. */
    static Object markRead(Request r) {
        String type = r.required("type", "缺少参数type");
        int category = CATEGORIES.indexOf(type) + 1;
        if (category == 0) {
            category = type.matches("[123]") ? Integer.parseInt(type) : 0;
        }
        if (category == 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "消息类型不正确");
        }
        for (Notice n : r.store.notices(r.user().id)) {
            if (n.category == category) {
                n.read = true;
            }
        }
        return Map.of();
    }

    /**
     * {contract, content, image (comma-separated addresses), networkType} -> {}: content (at most
     * 300 characters) is required; the images must be objects the object storage holds.
     */
    static Object feedback(Request r) {
        Feedback f = new Feedback();
        f.userId = r.user().id;
        f.content = r.required("content", "请填写意见内容");
        if (f.content.length() > 300) {
            throw new ApiError(ApiError.BAD_REQUEST, "意见内容不能超过300个字");
        }
        f.contact = r.str("contract");
        if (f.contact != null && f.contact.length() > 50) {
            throw new ApiError(ApiError.BAD_REQUEST, "联系方式不能超过50个字");
        }
        String images = r.str("image");
        if (images != null) {
            f.images.addAll(Arrays.asList(images.split(",")));
            for (String url : f.images) {
                if (r.store.account().objectAt(url) == null) {
                    throw new ApiError(ApiError.BAD_REQUEST, "图片未上传成功，请重新选择");
                }
            }
        }
        f.networkType = r.str("networkType");
        r.store.account().addFeedback(f);
        return Map.of();
    }
}
