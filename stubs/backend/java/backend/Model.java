package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Data kept by the stand-in backend. Plain mutable classes: the seed file is read straight into
 * them with Gson, and the store changes them in place. Money is integer fen, times are epoch ms.
 */
public final class Model {

    private Model() {
    }

    /** Everything seed.json may contain; absent lists are read as empty. */
    public static final class Seed {
        public Settings settings = new Settings();
        public List<AppVersion> appVersions = new ArrayList<>();
        public List<Category> categories = new ArrayList<>();
        public List<Goods> goods = new ArrayList<>();
        public List<Banner> banners = new ArrayList<>();
        public List<RushBuy> rushBuys = new ArrayList<>();
        public List<Campaign> brandSales = new ArrayList<>();
        public List<Campaign> specials = new ArrayList<>();
        public List<User> users = new ArrayList<>();
        public List<CartItem> carts = new ArrayList<>();
        public List<Notice> notices = new ArrayList<>();
    }

    public static final class Settings {
        public String timeZone = "Asia/Shanghai";
        public String defaultHeadImg = "";
        public String defaultNickNamePrefix = "用户";
        public int sessionDays = 30;
        public int ticketMinutes = 30;
    }

    public static final class AppVersion {
        public int appType = 1;
        public String version;
        /** Clients below this version get a forced update (type 2). */
        public String minVersion;
        public String description;
        public String downloadUrl;
    }

    public static final class Category {
        public long id;
        public String name;
        public int level;
        public long parentId;
        public String picUrl;
    }

    /** A goods SPU with its SKUs. status 1 = on shelf, anything else = off shelf. */
    public static final class Goods {
        public long id;
        public String title;
        public String sellingPoint;
        public String mainUrl;
        public List<String> images = new ArrayList<>();
        public int goodsType;
        public long supplierId;
        public long brandId;
        public int status = 1;
        public String shareUrl;
        public long deductMoney;
        public long retailPrice;
        public long lineThroughPrice;
        public long costPrice;
        public int saleNum;
        public List<Long> categoryIds = new ArrayList<>();
        public List<Sku> skus = new ArrayList<>();

        public int totalStock() {
            int n = 0;
            for (Sku s : skus) {
                n += Math.max(0, s.stock);
            }
            return n;
        }
    }

    public static final class Sku {
        public long id;
        public List<Spec> specList = new ArrayList<>();
        public String picUrl;
        public int stock;
        public long price;
    }

    public static final class Spec {
        public String specName;
        public String specValName;
    }

    /**
     * A banner slot entry. type: 1 welcome (splash cache), 2 home popup, 3 home top carousel,
     * 4 marketing strip, 5 activity, 6 new-user, 7 small activity one, 8 small activity two.
     * startTime/endTime are optional (null = no bound); a higher priority wins.
     */
    public static final class Banner {
        public long id;
        public int type;
        public String bannerUrl;
        public String bannerName;
        public int jumpType;
        public String jumpValue;
        public int priority;
        public Long startTime;
        public Long endTime;

        public boolean activeAt(long now) {
            return (startTime == null || startTime <= now) && (endTime == null || now < endTime);
        }

        public Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("bannerType", type);
            m.put("bannerUrl", bannerUrl);
            m.put("bannerName", bannerName);
            m.put("jumpType", jumpType);
            m.put("jumpValue", jumpValue == null ? "" : jumpValue);
            return m;
        }
    }

    /**
     * A goods entry inside an activity (rush buy, brand sale, special) with its activity price
     * (0 = the goods' retail price). activityStock 0 = no separate activity stock.
     */
    public static final class ActivityGoods {
        public long goodsId;
        public long price;
        public int activityStock;
        public int activitySold;
        public int limitQuantity;
        public String tag;
    }

    /** A daily rush-buy session from startHour to endHour (24 = midnight), repeated every day. */
    public static final class RushBuy {
        public long id;
        public int startHour;
        public int endHour;
        public List<ActivityGoods> goods = new ArrayList<>();
    }

    /**
     * A brand sale or a brand-theme special. The seed gives its window relative to the server
     * start (startsInHours may be negative); the store turns it into startTime/endTime.
     */
    public static final class Campaign {
        public long id;
        public String name;
        public String logo;
        public String description;
        public Banner banner;
        public int startsInHours;
        public int lastsHours = 24 * 7;
        public long startTime;
        public long endTime;
        public List<ActivityGoods> goods = new ArrayList<>();
    }

    public static final class User {
        public long id;
        public String userTempId;
        public String mobile;
        public String nickName;
        public String headImg;
        public int sex;
        public String birth;
        public String profession;
        public String provinceName;
        public String provinceCode;
        public String cityName;
        public String cityCode;
        public String districtName;
        public String districtCode;
        /** 0 ordinary, 1 member/shop. */
        public int userType;
        /** 0 none, 1..3 member level. */
        public int userLevel;
        public Long referrerId;
        public String invitationCode;
        public String wechatOpenId;
        public String wechatName;
        public int wechatStatus;
        public String userPlateFormNickName;
        public String payPasswordHash;
        public int payPasswordStatus;
        public long createTime;

        /** The JSON the app decodes into its User bean (no secrets). */
        public Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", id);
            m.put("userTempId", userTempId);
            m.put("mobile", nz(mobile));
            m.put("nickName", nz(nickName));
            m.put("headImg", nz(headImg));
            m.put("sex", sex);
            m.put("birth", nz(birth));
            m.put("profession", nz(profession));
            m.put("provinceName", nz(provinceName));
            m.put("provinceCode", nz(provinceCode));
            m.put("cityName", nz(cityName));
            m.put("cityCode", nz(cityCode));
            m.put("districtName", nz(districtName));
            m.put("districtCode", nz(districtCode));
            m.put("userType", userType);
            m.put("userLevel", userLevel);
            m.put("wechatStatus", wechatStatus);
            m.put("wechatName", nz(wechatName));
            m.put("payPasswordStatus", payPasswordStatus);
            m.put("invitationCode", nz(invitationCode));
            m.put("createTime", createTime);
            return m;
        }
    }

    public static final class Session {
        public String token;
        public long userId;
        public long createTime;
        public long expireTime;
    }

    /**
     * A login that still needs a step: an unknown mobile waiting for an invitation code, or a
     * WeChat identity waiting for a phone number.
     */
    public static final class PendingLogin {
        public String ticket;
        public String mobile;
        public String wechatOpenId;
        public long expireTime;
    }

    public static final class SmsCode {
        public String purpose;
        public String mobile;
        public String code;
        public long sendTime;
        public long expireTime;
        public boolean used;
        public int failures;
    }

    public static final class CartItem {
        public long userId;
        public long goodsId;
        public long skuId;
        public int quantity;
        public int checked = 1;
        public long addTime;
    }

    /** category: 1 system, 2 income, 3 feedback. */
    public static final class Notice {
        public long id;
        public long userId;
        public int category;
        public String title;
        public String message;
        public String headImg;
        public List<String> imgs = new ArrayList<>();
        public long time;
        public boolean read;
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }
}
