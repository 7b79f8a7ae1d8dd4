/*
 * Answers offset queries from two sorted arrays of epoch-second transitions, each with one more
 * offset than it has entries, as m builds them, plus e_2 rules that take over beyond the stored
 * savings data. The constructor turns every savings transition into two c9.g_2 entries in d, which
 * k binary-searches for local date-times; a() binary-searches the epoch seconds in c. Rule results
 * are cached per year in a ConcurrentHashMap. m and n read and write the same layout through a_2's
 * helpers, and writeReplace routes Java serialization through a_2 with type byte 1.
 */
package h9;

import c9.r_2;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

final class b_2 extends f_2 implements Serializable {
    private final long[] a;
    private final r_2[] b;
    private final long[] c;
    private final r_2[] e;
    private final e_2[] f;
    private final ConcurrentMap<Integer, d_2[]> g;
    private final c9.g_2[] d;
    
    private b_2(
        long[] standardTransitions,
        r_2[] standardOffsets,
        long[] savingsTransitions,
        r_2[] savingsOffsets,
        e_2[] lastRules
    ) {
        this.g = new ConcurrentHashMap<>();
        this.a = standardTransitions;
        this.b = standardOffsets;
        this.c = savingsTransitions;
        this.e = savingsOffsets;
        this.f = lastRules;
        List<c9.g_2> dateTimes = new ArrayList<>();
        // savingsOffsets must hold one more entry than savingsTransitions, since each step reads i
        // and i + 1. The pair's order depends on l(), and d ends up with two entries per
        // transition.
        for (int i = 0; i < savingsTransitions.length; ++i) {
            r_2 before = savingsOffsets[i];
            r_2 after = savingsOffsets[i + 1];
            d_2 trans = new d_2(savingsTransitions[i], before, after);
            if (trans.l()) {
                dateTimes.add(trans.c());
                dateTimes.add(trans.b());
            } else {
                dateTimes.add(trans.b());
                dateTimes.add(trans.c());
            }
        }
        this.d = dateTimes.toArray(new c9.g_2[dateTimes.size()]);
    }
    
    /**
     * The offset arrays carry no length of their own: each is read as one entry longer than its
     * transition count, matching what n writes.
     */
    static b_2 m(DataInput in) throws IOException, ClassNotFoundException {
        int stdSize = in.readInt();
        long[] stdTrans = new long[stdSize];
        for (int i = 0; i < stdSize; ++i) {
            stdTrans[i] = h9.a_2.b(in);
        }
        r_2[] stdOffsets = new r_2[stdSize + 1];
        for (int i = 0; i < stdOffsets.length; ++i) {
            stdOffsets[i] = h9.a_2.d(in);
        }
        int savSize = in.readInt();
        long[] savTrans = new long[savSize];
        for (int i = 0; i < savSize; ++i) {
            savTrans[i] = h9.a_2.b(in);
        }
        r_2[] savOffsets = new r_2[savSize + 1];
        for (int i = 0; i < savOffsets.length; ++i) {
            savOffsets[i] = h9.a_2.d(in);
        }
        byte ruleCount = in.readByte();
        e_2[] lastRules = new e_2[ruleCount];
        for (int i = 0; i < ruleCount; ++i) {
            lastRules[i] = e_2.c(in);
        }
        return new b_2(stdTrans, stdOffsets, savTrans, savOffsets, lastRules);
    }
    
    // Yields the single offset for the local date-time, or the transition itself when it falls into it
    private Object h(c9.g_2 dateTime, d_2 tran) {
        c9.g_2 dateTimeBefore = tran.c();
        if (tran.l()) {
            if (dateTime.u(dateTimeBefore)) {
                return tran.j();
            }
            if (dateTime.u(tran.b())) {
                return tran;
            }
            return tran.i();
        }
        if (!dateTime.u(dateTimeBefore)) {
            return tran.i();
        }
        if (dateTime.u(tran.b())) {
            return tran.j();
        }
        return tran;
    }
    
    private d_2[] i(int year) {
        Integer yearObj = year;
        d_2[] transitions = g.get(yearObj);
        if (transitions != null) {
            return transitions;
        }
        e_2[] rules = f;
        transitions = new d_2[rules.length];
        for (int i = 0; i < rules.length; ++i) {
            transitions[i] = rules[i].b(year);
        }
        // Only years below 2100 are cached; later years are rebuilt on every call, and the cached
        // array itself is returned. With putIfAbsent, two threads may build the same year, and the
        // first stored array is kept.
        if (year < 2100) {
            g.putIfAbsent(yearObj, transitions);
        }
        return transitions;
    }
    
    private int j(long epochSecond, r_2 offset) {
        // Adds offset.y() to the epoch second and passes it with 86400 to f9.d_2.e; the P() of the
        // resulting c9.f_2 becomes the year given to i.
        long localSecond = epochSecond + offset.y();
        long localEpochDay = f9.d_2.e(localSecond, 86400L);
        return c9.f_2.c0(localEpochDay).P();
    }
    
    // Returns either an r_2 offset or a d_2 transition for the local date-time
    private Object k(c9.g_2 dateTime) {
        int lastRulesLength = f.length;
        // When rules exist and t() holds against d's last entry, the answer comes from that year's
        // rule results. The loop stops at the first d_2 or at a result equal to that entry's j();
        // otherwise the last h result stands.
        if (lastRulesLength > 0 && dateTime.t(d[d.length - 1])) {
            d_2[] transArray = i(dateTime.K());
            Object found = null;
            for (int i = 0; i < transArray.length; ++i) {
                d_2 transition = transArray[i];
                found = h(dateTime, transition);
                if (found instanceof d_2 || found.equals(transition.j())) {
                    break;
                }
            }
            return found;
        }
        // Example: with d = [p0, p1, p2, p3] and the date-time strictly between p2 and p3,
        // binarySearch returns -4 and the index becomes 2. Being even, it falls inside the second
        // pair, giving a d_2 between e[1] and e[2]. Odd indices lie between pairs and return
        // e[index / 2 + 1]; -1 means before p0 and returns e[0].
        int index = Arrays.binarySearch(d, dateTime);
        if (index == -1) {
            return e[0];
        }
        if (index < 0) {
            index = -index - 2;
        } else if (index < d.length - 1 && d[index].equals(d[index + 1])) {
            ++index;
        }
        if ((index & 0x1) == 0x0) {
            c9.g_2 dateTimeBefore = d[index];
            c9.g_2 dateTimeAfter = d[index + 1];
            r_2 offsetBefore = e[index / 2];
            r_2 offsetAfter = e[index / 2 + 1];
            // The d_2 takes the pair's first date-time when the offset grows, and its second when
            // the offset shrinks or stays the same.
            if (offsetAfter.y() > offsetBefore.y()) {
                return new d_2(dateTimeBefore, offsetBefore, offsetAfter);
            }
            return new d_2(dateTimeAfter, offsetBefore, offsetAfter);
        }
        return e[index / 2 + 1];
    }
    
    @Override
    public r_2 a(c9.e_2 instant) {
        long epochSecond = instant.t();
        int lastRulesLength = f.length;
        // After the last savings transition, the year comes from j with the final offset. The
        // first rule result whose n() lies after the instant supplies j(); otherwise the last
        // one's i() is returned.
        if (lastRulesLength > 0 && epochSecond > c[c.length - 1]) {
            d_2[] transArray = i(j(epochSecond, e[e.length - 1]));
            d_2 tran = null;
            for (int i = 0; i < transArray.length; ++i) {
                tran = transArray[i];
                if (epochSecond < tran.n()) {
                    return tran.j();
                }
            }
            return tran.i();
        }
        // Example: with c = [100, 200], epochSecond 150 gives -2, index 0 and offset e[1]; exactly
        // 200 gives e[2]; anything before 100 gives index -1 and e[0].
        int index = Arrays.binarySearch(c, epochSecond);
        if (index < 0) {
            index = -index - 2;
        }
        return e[index + 1];
    }
    
    @Override
    public List<r_2> c(c9.g_2 dateTime) {
        Object info = k(dateTime);
        if (info instanceof d_2) {
            return ((d_2)info).k();
        }
        return Collections.singletonList((r_2)info);
    }
    
    @Override
    public d_2 b(c9.g_2 dateTime) {
        Object info = k(dateTime);
        return (d_2)((info instanceof d_2) ? info : null);
    }
    
    @Override
    public boolean equals(Object otherRules) {
        if (this == otherRules) {
            return true;
        }
        if (otherRules instanceof b_2) {
            b_2 other = (b_2)otherRules;
            // d and g are derived from these arrays, so they are left out here and in hashCode.
            return Arrays.equals(a, other.a) &&
                   Arrays.equals(b, other.b) &&
                   Arrays.equals(c, other.c) &&
                   Arrays.equals(e, other.e) &&
                   Arrays.equals(f, other.f);
        }
        if (otherRules instanceof f_2.a_2) {
            // Equal to an f_2.a_2 only when there are no savings transitions and both give the
            // same offset at c9.e_2.c.
            return e() && a(c9.e_2.c).equals(((f_2.a_2)otherRules).a(c9.e_2.c));
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        return Arrays.hashCode(a) ^
               Arrays.hashCode(b) ^
               Arrays.hashCode(c) ^
               Arrays.hashCode(e) ^
               Arrays.hashCode(f);
    }
    
    @Override
    public boolean e() {
        return c.length == 0;
    }
    
    @Override
    public boolean f(c9.g_2 dateTime, r_2 offset) {
        return c(dateTime).contains(offset);
    }
    
    /**
     * Runs the same search as a() over the standard transitions, without the rule fallback, so
     * instants after the last one keep b's final entry.
     */
    public r_2 l(c9.e_2 instant) {
        long epochSecond = instant.t();
        int index = Arrays.binarySearch(a, epochSecond);
        if (index < 0) {
            index = -index - 2;
        }
        return b[index + 1];
    }
    
    @Override
    public boolean d(c9.e_2 instant) {
        return !l(instant).equals(a(instant));
    }
    
    @Override
    public String toString() {
        return "StandardZoneRules[currentStandardOffset=" + b[b.length - 1] + "]";
    }
    
    /**
     * Field order, and the absence of offset counts, must match m exactly, or reading back
     * misaligns every later field.
     */
    void n(DataOutput out) throws IOException {
        out.writeInt(a.length);
        for (long transition : a) {
            h9.a_2.e(transition, out);
        }
        for (r_2 standardOffset : b) {
            h9.a_2.g(standardOffset, out);
        }
        out.writeInt(c.length);
        for (long savTransition : c) {
            h9.a_2.e(savTransition, out);
        }
        for (r_2 savingsOffset : e) {
            h9.a_2.g(savingsOffset, out);
        }
        out.writeByte(f.length);
        for (e_2 lastRule : f) {
            lastRule.d(out);
        }
    }
    
    private Object writeReplace() {
        return new h9.a_2((byte)1, this);
    }
}
