/* Part of the stub school server (stands in for the school's API server, which can't be had). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * The campus card (jobs.md section 18): the teacher's card, its transactions and the annual
 * membership packages, from the "cards", "card_business" and "card_vip_prices" tables.
 * <p>
 * cards: {id, teacher_id, equip_num (card number), nickname (holder), s_number, validity_time,
 * balance}; card_business: {id, card_id, type_name, money, time}; card_vip_prices: {id, name, price, sort}.
 * Recharging has no path: the app has no payment SDK.
 */
final class CardApi {
    private final SchoolServer server;

    CardApi(SchoolServer server) {
        this.server = server;
    }

    private Store db() {
        return server.store();
    }

    void install() {
        server.route("/Card", this::cardInfo);
        server.route("/CardMember", this::vipPrices);
        // getCardBusiness posts to the lost-and-found detail path (jobs.md section 18); the
        // lost-and-found detail sends lf_id, the card's transactions don't.
        server.route("/lfInfo", this::cardBusiness);
    }

    /** The card of the teacher; refused when the teacher has none. */
    private JsonObject cardOf(JsonObject user) throws ApiError {
        JsonObject card = db().find("cards", "teacher_id", J.num(user, "id"));
        if (card == null) {
            throw new ApiError(Reply.BAD_REQUEST, "您还没有绑定校园卡");
        }
        return card;
    }

    /**
     * Card (CardInfoViewModel.getCardInfo): token, t_id; the card with its holder, as CardInfoBean
     * {id, nickname, equip_num, school, school_id, s_number, validity_time, balance, ...}.
     */
    private JsonElement cardInfo(Request req) throws ApiError {
        JsonObject user = req.user();
        if (!req.need("t_id").equals(J.str(user, "id"))) {
            throw new ApiError(Reply.BAD_REQUEST, "只能查看自己的校园卡");
        }
        JsonObject card = cardOf(user);
        JsonObject o = new JsonObject();
        o.addProperty("id", J.num(card, "id"));
        J.copy(card, o, "equip_num", "nickname", "s_number", "validity_time", "balance");
        J.copy(user, o, "sex", "avatar", "mobile", "school_id");
        o.addProperty("school", J.str(db().school(J.str(user, "school_id")), "name"));
        o.addProperty("user_type", 2);
        o.addProperty("status", 1);
        return Reply.ok(o);
    }

    /**
     * lfInfo with lf_id is the lost-and-found item (SchoolApi), the same path.
     * lfInfo without lf_id (CardBusinessViewModel.getCardBusiness): token; the transactions of the
     * teacher's card, newest first, [{id, type_name, money, time}].
     */
    private JsonElement cardBusiness(Request req) throws ApiError {
        if (req.opt("lf_id", null) != null) {
            return new SchoolApi(server).lostFoundInfo(req);
        }
        JsonObject card = cardOf(req.user());
        List<JsonObject> rows = db().where("card_business", b -> J.is(b, "card_id", J.str(card, "id")));
        rows.sort(Comparator.comparing((JsonObject b) -> J.str(b, "time")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject b : rows) {
            data.add(J.copy(b, new JsonObject(), "id", "type_name", "money", "time"));
        }
        return Reply.ok(data);
    }

    /** CardMember (CardInfoViewModel.getVipInfo): the membership packages by sort, [{name, price}]. */
    private JsonElement vipPrices(Request req) {
        List<JsonObject> rows = db().rows("card_vip_prices");
        rows.sort(Comparator.comparingInt((JsonObject p) -> J.num(p, "sort")));
        JsonArray data = new JsonArray();
        for (JsonObject p : rows) {
            data.add(J.copy(p, new JsonObject(), "id", "name", "price"));
        }
        return Reply.ok(data);
    }
}
