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
        public List<Page> pages = new ArrayList<>();
        public List<CartItem> carts = new ArrayList<>();
        public List<Notice> notices = new ArrayList<>();
        public List<MarketingZone> marketingZones = new ArrayList<>();
        public HotSale hotSale = new HotSale();
        public List<HotWord> hotWords = new ArrayList<>();
        public List<CouponTemplate> couponTemplates = new ArrayList<>();
        public List<Supplier> suppliers = new ArrayList<>();
        public List<Promotion> promotions = new ArrayList<>();
        public List<PayChannel> payChannels = new ArrayList<>();
        public List<ExpressCompany> expressCompanies = new ArrayList<>();
        public List<Address> addresses = new ArrayList<>();
        /** Bank cards, banks, college articles and member-centre settings (MemberStore). */
        public MemberStore.Seed member = new MemberStore.Seed();
        /** The professions a profile may name (AccountStore). */
        public AccountStore.Seed account = new AccountStore.Seed();
    }

    public static final class Settings {
        public String timeZone = "Asia/Shanghai";
        public String defaultHeadImg = "";
        public String defaultNickNamePrefix = "用户";
        public int sessionDays = 30;
        public int ticketMinutes = 30;
        /** Page size of the home recommendation feed (the app sends only pageNum). */
        public int recommendPageSize = 20;
    }

    /** A web page the app opens in its web screen (agreements, banner pages), by name. */
    public static final class Page {
        public String name;
        public String title;
        public String content;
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
        /** Coupon templates a user may receive on the campaign's page. */
        public List<Long> couponTemplateIds = new ArrayList<>();
        /** A special's page colours ("#RRGGBB") and its modules, shown as tabs. */
        public String backgroundColor, checkedColor, defaultColor;
        public List<MarketingModule> modules = new ArrayList<>();
    }

    /** A marketing zone: type 1 new goods, 2 free shipping, 3 hot list; its modules are its tabs. */
    public static final class MarketingZone {
        public int type;
        public String name;
        public List<Banner> topBanners = new ArrayList<>();
        public List<Banner> smallBanners = new ArrayList<>();
        public List<MarketingModule> modules = new ArrayList<>();
    }

    /**
     * A zone tab. moduleType 0 lists its own goods; any other type selects on-shelf goods by
     * category ids (as strings, the deepest one given wins), ranked by sales.
     */
    public static final class MarketingModule {
        public long id;
        public String name;
        public int moduleType;
        public String oneCategory;
        public String twoCategory;
        public String threeCategory;
        public List<ActivityGoods> goods = new ArrayList<>();
    }

    /** Today's hot sale: a daily window from startHour to endHour, today's and tomorrow's goods. */
    public static final class HotSale {
        public int startHour;
        public int endHour = 24;
        public List<HotGoods> today = new ArrayList<>();
        public List<HotGoods> tomorrow = new ArrayList<>();
    }

    public static final class HotGoods {
        public long goodsId;
        public long hotPrice;
        public int hotSaleNum;
        public List<String> desc = new ArrayList<>();
        public String buyerSay;
        public String shareContent;
    }

    /** A search hot word. hotFlag 1 opens turnUrl, 18 lists the goods of cids, else a keyword search. */
    public static final class HotWord {
        public String word;
        public int hotFlag;
        public String turnUrl;
        public List<Long> cids = new ArrayList<>();
    }

    /**
     * A coupon template: amount and minConsume in fen; scope goodsIds (empty = any goods) and
     * brandId (0 = any brand); perUserLimit coupons per user, stock in all; a received coupon is
     * valid for validDays.
     */
    public static final class CouponTemplate {
        public long id;
        public String name;
        public int couponType = 1;
        public long amount;
        public long minConsume;
        public String description;
        public List<Long> goodsIds = new ArrayList<>();
        public long brandId;
        public int perUserLimit = 1;
        public int stock;
        public int issued;
        public int validDays = 30;
    }

    /** A coupon a user holds. status 1 unused, 2 used, 3 expired. */
    public static final class UserCoupon {
        public long id;
        public long templateId;
        public long userId;
        public int status = 1;
        public long receiveTime;
        public long expireTime;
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
        /** Real name: name, ID number, status 0 none / 1 approved / 2 under review / 3 rejected. */
        public String realName;
        public String idCard;
        public int authStatus;
        /** When the user became a member, for seeded members (later ones: their gift pack's payment). */
        public long promoteTime;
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

    // ---- shop: freight, promotions, addresses, bookings, trades, income, refunds (see Shop) ----

    /** A supplier's freight rule: postFee per order group, free from freeShippingOver (0 = never free). */
    public static final class Supplier {
        public long id;
        public String name;
        public long freeShippingOver;
        public long postFee;
    }

    /** A full-reduction promotion (activityType 1): its goods, once their total reaches threshold, get reduce off. */
    public static final class Promotion {
        public long id;
        public int type = 1;
        public String name;
        public List<Long> goodsIds = new ArrayList<>();
        public long threshold;
        public long reduce;
    }

    public static final class PayChannel {
        public String channelCode;
        public String channelName;
        public String provider;
    }

    public static final class ExpressCompany {
        public String code;
        public String name;
    }

    /** A receiving address; codes are the city picker's numeric strings. isDefault 1 = default. */
    public static final class Address {
        public long id;
        public long userId;
        public String receiverName;
        public String mobilePhone;
        public String provinceName;
        public String provinceCode;
        public String cityName;
        public String cityCode;
        public String districtName;
        public String districtCode;
        public String detail;
        public String postCode;
        public int isDefault;
    }

    /** One goods line of a booking. */
    public static final class BookItem {
        public long goodsId;
        public long skuId;
        public int quantity;
    }

    /** A checkout in progress (bookKey): its goods, the address and the coupon choice. */
    public static final class Booking {
        public String bookKey;
        public long userId;
        public String from;
        public List<BookItem> items = new ArrayList<>();
        public long addressId;
        /** The coupon the user chose; 0 = none chosen (the best one is offered). */
        public long couponId;
        public boolean disableCoupon;
        public long expireTime;
    }

    /** One goods line of a trade, priced when the trade was made. */
    public static final class TradeLine {
        public long id;
        public long goodsId;
        public long skuId;
        public long supplierId;
        public int goodsType;
        public String title;
        public String skuDesc;
        public String picUrl;
        public long price;
        public int num;
        public long deductMoney;
        /** The rush-buy session whose activity stock the line took; 0 = none. */
        public long rushBuyId;
        /** 0 none, 1 refund applied, 3 refunded. */
        public int refund;
    }

    public static final class DeliveryEvent {
        public int status;
        public String context;
        public long time;
    }

    /** A payment attempt made by payExec; the gateway's notice marks it paid. */
    public static final class Payment {
        public String payOrderId;
        public String channelCode;
        public long amount;
        public long createTime;
        public boolean paid;
    }

    /**
     * An order. status 3 waiting for payment, 4 waiting for shipment, 5 shipped, 6 received, 7
     * cancelled; progress 0 creating (until the first look), 5 payable, 21 closed, 29 paid.
     */
    public static final class Trade {
        public String shopTradeId;
        public long userId;
        public int status = 3;
        public int progress = Shop.PROGRESS_CREATING;
        public String from;
        public String payTradeId;
        public String payToken;
        public String payChannel;
        public long goodsTotal;
        public long postFee;
        public long activityDiscount;
        public long couponDiscount;
        public long couponId;
        public long payment;
        public List<String[]> promotions = new ArrayList<>();
        public String receiverName;
        public String receiverMobile;
        public String receiverAddress;
        public String buyerMessage;
        public List<TradeLine> lines = new ArrayList<>();
        public List<Payment> payments = new ArrayList<>();
        public long createTime;
        public long payExpire;
        public long payTime;
        public long deliveryTime;
        public long endTime;
        public String expressCompanyCode;
        public String expressCompanyName;
        public String expressNo;
        public List<DeliveryEvent> events = new ArrayList<>();
        public boolean buyerDeleted;
        public boolean bundle;
        public boolean checkUpgrade;
    }

    /** Commission a trade line earns its buyer's referrer. status 1 pending, 2 settled, 3 invalid. */
    public static final class Income {
        public long id;
        public long userId;
        public long fromUserId;
        public String shopTradeId;
        public long lineId;
        public long amount;
        public int status = 1;
        public String goodsDesc;
        public long time;
    }

    /** A refund on a trade line, made by the merchant (dev hook). status 1 refunding, 2 refunded. */
    public static final class Refund {
        public long id;
        public String shopTradeId;
        public long lineId;
        public long userId;
        public long applyPrice;
        public int status = 1;
        public long createTime;
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }
}
