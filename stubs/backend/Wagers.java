// Stand-in for the app's backend, which can't be had here: wager rules of BackendStandIn (how many
// combinations a run list makes, whether it is valid, what it pays).
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class Wagers {
    static final String CLOSED = "RACE IS CLOSED - NO FURTHER BETS ARE ALLOWED";
    static final String RUNNER_UNAVAILABLE = "Sorry! One of these runners is no longer available. Please modify your picks & resubmit your wager.";
    static final String NO_PROGRAM = "REQUESTED PROGRAM IS NOT AVAILABLE";
    static final String TOO_SMALL = "BET AMOUNT IS TOO SMALL";
    static final String TOO_LARGE = "REQUESTED BET AMOUNT IS NOT ALLOWED";
    static final String INSUFFICIENT = "ACCOUNT BALANCE IS LESS THAN COST OF TRANSACTION";
    static final String RESTRICTED = "Online bravotra is restricted for your state.";
    static final String INVALID = "invalid";

    private static final List<String> BASIC = Arrays.asList("WN", "PL", "SH", "WP", "WS", "PS", "WPS");
    private static final List<String> MULTI = Arrays.asList("DD", "P3", "P4", "P5", "P6");

    private Wagers() {
    }

    static boolean basic(String betCode) {
        return BASIC.contains(betCode);
    }

    static boolean multiRace(String betCode) {
        return MULTI.contains(betCode);
    }

    /** Races the bet spans: 2 for a daily double, n for a pick n, else 1. */
    static int legs(String betCode) {
        if ("DD".equals(betCode)) return 2;
        if (multiRace(betCode)) return Integer.parseInt(betCode.substring(1));
        return 1;
    }

    /** Finish positions an exotic names. */
    static int places(String betCode) {
        switch (betCode) {
            case "EX": case "QU": return 2;
            case "TR": return 3;
            case "SU": return 4;
            case "H5": return 5;
            default: return 1;
        }
    }

    /** Null when the run list fits the race(s), else the message the app knows. */
    static String check(StandInState s, JsonObject track, JsonObject race, String betCode, String runList) {
        List<Set<String>> pos = StandInState.positions(runList);
        if (pos.isEmpty()) return INVALID;
        int legs = legs(betCode);
        for (int i = 0; i < pos.size(); i++) {
            JsonObject leg = multiRace(betCode) ? s.race(track, race.get("number").getAsInt() + i) : race;
            if (leg == null) return NO_PROGRAM;
            if (multiRace(betCode) && i > 0 && !"OPEN".equals(s.raceStatus(leg))) return CLOSED;
            for (String pn : pos.get(i)) {
                JsonObject runner = StandInState.runner(leg, pn);
                if (runner == null || StandInState.scratched(runner)) return RUNNER_UNAVAILABLE;
            }
        }
        if (multiRace(betCode) && pos.size() != legs) return INVALID;
        return combinations(betCode, runList) > 0 ? null : INVALID;
    }

    /** How many bets of the base amount the run list makes. */
    static int combinations(String betCode, String runList) {
        List<Set<String>> pos = StandInState.positions(runList);
        if (pos.isEmpty()) return 0;
        if (basic(betCode)) {
            if (pos.size() != 1) return 0;
            int times = "WPS".equals(betCode) ? 3 : Arrays.asList("WP", "WS", "PS").contains(betCode) ? 2 : 1;
            return pos.get(0).size() * times;
        }
        if (multiRace(betCode)) {
            int n = 1;
            for (Set<String> leg : pos) n *= leg.size();
            return n;
        }
        int k = places(betCode);
        if (StandInState.boxed(runList) || (pos.size() == 1 && k > 1)) {
            int n = pos.get(0).size();
            if (n < k) return 0;
            int perms = 1;
            for (int i = 0; i < k; i++) perms *= n - i;
            if ("QU".equals(betCode)) perms /= 2;
            return perms;
        }
        if (pos.size() != k) return 0;
        return tuples(pos, 0, new HashSet<>());
    }

    private static int tuples(List<Set<String>> pos, int i, Set<String> used) {
        if (i == pos.size()) return 1;
        int n = 0;
        for (String pn : pos.get(i)) {
            if (used.add(pn)) {
                n += tuples(pos, i + 1, used);
                used.remove(pn);
            }
        }
        return n;
    }

    /** What a wager on official races pays back, in dollars. */
    static BigDecimal payout(StandInState s, StandInState.Wager w) {
        JsonObject track = s.track(w.brisCode);
        JsonObject race = s.race(track, w.race);
        List<Set<String>> pos = StandInState.positions(w.runList);
        BigDecimal units = w.amount.divide(BigDecimal.valueOf(2), 4, RoundingMode.HALF_UP);
        BigDecimal total = BigDecimal.ZERO;
        if (basic(w.betCode)) {
            for (String pn : pos.get(0)) {
                if (w.betCode.contains("W")) total = total.add(s.wpsPayout(track, race, pn, 1).multiply(units));
                if (w.betCode.contains("P")) total = total.add(s.wpsPayout(track, race, pn, 2).multiply(units));
                if (w.betCode.contains("S")) total = total.add(s.wpsPayout(track, race, pn, 3).multiply(units));
            }
            return total;
        }
        JsonObject last = s.race(track, w.race + legs(w.betCode) - 1);
        for (JsonObject ex : s.exotics(track, last)) {
            if (!w.betCode.equals(StandInState.str(ex, "betCode"))) continue;
            List<String> combo = Arrays.asList(StandInState.str(ex, "combination").split("-"));
            if (covers(w.betCode, w.runList, pos, combo)) {
                BigDecimal base = new BigDecimal(StandInState.str(ex, "base"));
                total = total.add(new BigDecimal(StandInState.str(ex, "payout")).multiply(w.amount).divide(base, 2, RoundingMode.DOWN));
            }
        }
        return total;
    }

    private static boolean covers(String betCode, String runList, List<Set<String>> pos, List<String> combo) {
        if (!multiRace(betCode) && (StandInState.boxed(runList) || pos.size() == 1)) {
            return pos.get(0).containsAll(combo);
        }
        if (pos.size() != combo.size()) return false;
        boolean inOrder = true;
        for (int i = 0; i < combo.size(); i++) inOrder &= pos.get(i).contains(combo.get(i));
        if (inOrder || !"QU".equals(betCode)) return inOrder;
        List<String> reversed = new ArrayList<>(combo);
        java.util.Collections.reverse(reversed);
        boolean other = true;
        for (int i = 0; i < reversed.size(); i++) other &= pos.get(i).contains(reversed.get(i));
        return other;
    }
}
