/*
 * Holds fixed data for styleable attributes in two forms: 71 int arrays of attribute ids, filled
 * once by the static initializer during class initialization, and many int constants that hold
 * positions inside those arrays. A caller pairs one array with one position constant to reach an
 * attribute's slot. Nothing in the code ties a constant to its array except matching values, so
 * the same small numbers (0, 1, 2 and so on) recur under many names. Every array here is strictly
 * ascending, and the position constants stay correct only while each array's entries keep their
 * order.
 */
package app.resources;

// Styleable attribute id arrays and the indexes of attributes within them.
public abstract class AttributeIds {
    /**
     * Each of these ints is a compile-time constant, so javac copies its value into every class
     * that reads it; changing a value here does not reach callers until they are recompiled too.
     * As a position, 10 is in range only for arrays of at least 11 entries, so it cannot apply to
     * short arrays such as k (4 entries) or j0 (5 entries).
     */
    public static final int A = 10;
    public static final int A0 = 13;
    /**
     * Only three arrays have more than 40 entries: N0 (42), K6 (41) and F7 (75). A value of 40 can
     * therefore point into one of those three and nowhere else.
     */
    public static final int A1 = 40;
    public static final int A2 = 1;
    public static final int A4 = 8;
    public static final int A6 = 5;
    public static final int A7 = 24;
    /**
     * Any value from 42 up can only be a position in F7, the one array with more than 42 entries;
     * at position 46, F7 holds 2130969340.
     */
    public static final int A8 = 46;
    public static final int B = 11;
    public static final int B0 = 14;
    /**
     * 41 is already past the end of K6, whose last position is 40, so N0 (last position 41) and F7
     * are the only arrays this value fits.
     */
    public static final int B1 = 41;
    public static final int B3 = 0;
    public static final int B4 = 9;
    /**
     * Sharing the value 0 with B3 and many other names is expected, because a position has meaning
     * only alongside its own array. For example, id 2130970452 sits at position 1 of J4, at
     * position 10 of s4 and at position 0 of Z6.
     */
    public static final int B5 = 0;
    public static final int B6 = 6;
    public static final int B7 = 25;
    public static final int B8 = 47;
    public static final int C = 12;
    public static final int C0 = 15;
    public static final int C3 = 1;
    public static final int C4 = 10;
    public static final int C5 = 1;
    public static final int C6 = 9;
    public static final int C7 = 26;
    public static final int C8 = 48;
    public static final int D = 13;
    public static final int D0 = 16;
    public static final int D3 = 2;
    public static final int D5 = 2;
    public static final int D6 = 10;
    public static final int D8 = 49;
    public static final int E = 14;
    public static final int E0 = 17;
    public static final int E1 = 0;
    public static final int E2 = 0;
    public static final int E3 = 3;
    public static final int E5 = 3;
    public static final int E7 = 0;
    public static final int E8 = 50;
    public static final int F = 15;
    public static final int F0 = 18;
    public static final int F1 = 1;
    public static final int F2 = 1;
    public static final int F3 = 4;
    public static final int F4 = 0;
    public static final int F5 = 4;
    public static final int F6 = 2;
    public static final int F8 = 51;
    public static final int G = 16;
    public static final int G0 = 19;
    public static final int G1 = 2;
    public static final int G3 = 5;
    public static final int G4 = 1;
    public static final int G5 = 5;
    public static final int G6 = 3;
    public static final int G7 = 0;
    public static final int G8 = 52;
    public static final int H = 17;
    public static final int H0 = 20;
    public static final int H1 = 3;
    public static final int H4 = 2;
    public static final int H5 = 6;
    public static final int H6 = 4;
    public static final int H7 = 1;
    public static final int H8 = 53;
    public static final int I = 18;
    public static final int I0 = 21;
    public static final int I1 = 4;
    public static final int I2 = 0;
    public static final int I3 = 0;
    public static final int I4 = 3;
    public static final int I5 = 7;
    public static final int I6 = 5;
    public static final int I7 = 2;
    public static final int I8 = 54;
    public static final int J = 19;
    public static final int J0 = 22;
    public static final int J3 = 2;
    public static final int J5 = 8;
    public static final int J6 = 6;
    public static final int J7 = 3;
    public static final int J8 = 55;
    public static final int K = 20;
    public static final int K0 = 24;
    public static final int K1 = 0;
    public static final int K3 = 4;
    public static final int K4 = 0;
    public static final int K5 = 9;
    public static final int K7 = 4;
    public static final int K8 = 56;
    public static final int L = 21;
    public static final int L1 = 1;
    public static final int L3 = 7;
    public static final int L4 = 1;
    public static final int L5 = 10;
    public static final int L7 = 5;
    public static final int L8 = 57;
    public static final int M = 22;
    public static final int M0 = 0;
    public static final int M2 = 0;
    public static final int M5 = 11;
    public static final int M7 = 6;
    public static final int M8 = 58;
    public static final int N = 23;
    public static final int N1 = 0;
    public static final int N2 = 1;
    public static final int N3 = 1;
    public static final int N4 = 0;
    public static final int N5 = 12;
    public static final int N6 = 0;
    public static final int N7 = 7;
    public static final int N8 = 59;
    public static final int O = 24;
    public static final int O0 = 0;
    public static final int O1 = 1;
    public static final int O2 = 2;
    public static final int O3 = 2;
    public static final int O4 = 1;
    public static final int O5 = 13;
    public static final int O6 = 1;
    public static final int O7 = 8;
    public static final int O8 = 60;
    public static final int P = 25;
    public static final int P0 = 1;
    public static final int P1 = 2;
    public static final int P3 = 3;
    public static final int P5 = 14;
    public static final int P6 = 2;
    public static final int P7 = 9;
    public static final int P8 = 61;
    public static final int Q = 26;
    public static final int Q0 = 3;
    public static final int Q3 = 4;
    public static final int Q4 = 0;
    public static final int Q5 = 15;
    public static final int Q6 = 3;
    public static final int Q7 = 10;
    public static final int Q8 = 62;
    public static final int R = 27;
    public static final int R0 = 4;
    public static final int R1 = 0;
    public static final int R3 = 5;
    public static final int R4 = 1;
    public static final int R5 = 16;
    public static final int R6 = 4;
    public static final int R7 = 11;
    /**
     * No constant in this class has the value 63 or 64, so the names ending in 8 jump from Q8 (62)
     * straight to 65 here. In F7, positions 63 and 64 hold 2130970040 and 2130970051, the same two
     * ids that make up M4.
     */
    public static final int R8 = 65;
    public static final int S0 = 5;
    public static final int S1 = 1;
    public static final int S3 = 7;
    public static final int S5 = 17;
    public static final int S6 = 5;
    public static final int S7 = 12;
    public static final int S8 = 66;
    public static final int T = 1;
    public static final int T0 = 6;
    public static final int T1 = 2;
    public static final int T3 = 8;
    public static final int T5 = 18;
    public static final int T6 = 6;
    public static final int T7 = 13;
    public static final int T8 = 67;
    public static final int U = 2;
    public static final int U0 = 7;
    public static final int U1 = 3;
    public static final int U3 = 9;
    public static final int U4 = 0;
    public static final int U5 = 19;
    public static final int U6 = 7;
    public static final int U7 = 14;
    public static final int U8 = 68;
    public static final int V = 3;
    public static final int V0 = 8;
    public static final int V1 = 4;
    public static final int V2 = 0;
    public static final int V3 = 10;
    public static final int V4 = 1;
    public static final int V5 = 20;
    public static final int V6 = 8;
    public static final int V7 = 15;
    public static final int V8 = 69;
    public static final int W = 4;
    public static final int W0 = 9;
    public static final int W1 = 5;
    public static final int W2 = 1;
    public static final int W4 = 2;
    public static final int W5 = 21;
    public static final int W6 = 9;
    public static final int W7 = 16;
    public static final int W8 = 70;
    public static final int X = 5;
    public static final int X0 = 10;
    public static final int X1 = 6;
    public static final int X2 = 2;
    public static final int X3 = 0;
    public static final int X4 = 3;
    public static final int X5 = 22;
    public static final int X7 = 17;
    public static final int X8 = 71;
    public static final int Y = 6;
    public static final int Y0 = 11;
    public static final int Y1 = 7;
    public static final int Y2 = 3;
    public static final int Y3 = 1;
    public static final int Y4 = 4;
    public static final int Y5 = 23;
    public static final int Y6 = 0;
    public static final int Y7 = 18;
    public static final int Y8 = 72;
    public static final int Z = 7;
    public static final int Z0 = 12;
    public static final int Z1 = 8;
    public static final int Z2 = 4;
    public static final int Z3 = 2;
    public static final int Z7 = 19;
    /**
     * From S8 (66) to this name the run climbs one per letter again, ending at 73, the
     * second-to-last position of F7.
     */
    public static final int Z8 = 73;
    public static final int a0 = 8;
    public static final int a1 = 13;
    public static final int a2 = 9;
    public static final int a3 = 5;
    public static final int a4 = 3;
    public static final int a5 = 0;
    /**
     * From here the names ending in 8 rise by one per step: a8 through z8 cover 20 to 45, and A8
     * through Q8 continue from 46 to 62. Of those, every value above 41 fits only F7.
     */
    public static final int a8 = 20;
    /**
     * 74 is the largest value among all the constants and equals F7's last position, since F7 has
     * 75 entries (0 through 74). None of the constants here reaches past the end of F7.
     */
    public static final int a9 = 74;
    public static final int b = 0;
    public static final int b0 = 9;
    public static final int b1 = 14;
    public static final int b2 = 10;
    public static final int b3 = 6;
    public static final int b4 = 4;
    public static final int b5 = 1;
    public static final int b8 = 21;
    public static final int c = 1;
    public static final int c0 = 10;
    public static final int c1 = 15;
    public static final int c2 = 11;
    public static final int c4 = 5;
    public static final int c5 = 2;
    public static final int c6 = 0;
    public static final int c7 = 0;
    public static final int c8 = 22;
    public static final int c9 = 0;
    public static final int d = 2;
    public static final int d0 = 11;
    public static final int d1 = 16;
    public static final int d2 = 12;
    public static final int d3 = 0;
    public static final int d4 = 6;
    public static final int d7 = 1;
    public static final int d8 = 23;
    public static final int d9 = 1;
    public static final int e = 3;
    public static final int e0 = 12;
    public static final int e1 = 17;
    public static final int e2 = 13;
    public static final int e3 = 1;
    public static final int e4 = 7;
    public static final int e5 = 0;
    public static final int e7 = 2;
    public static final int e8 = 24;
    public static final int e9 = 2;
    public static final int f = 4;
    public static final int f0 = 13;
    public static final int f1 = 18;
    public static final int f2 = 14;
    public static final int f3 = 2;
    public static final int f4 = 8;
    public static final int f5 = 1;
    public static final int f7 = 3;
    public static final int f8 = 25;
    public static final int g = 5;
    public static final int g0 = 14;
    public static final int g1 = 19;
    public static final int g2 = 15;
    public static final int g3 = 3;
    public static final int g4 = 9;
    public static final int g5 = 2;
    public static final int g6 = 0;
    public static final int g7 = 4;
    public static final int g8 = 26;
    public static final int h = 6;
    public static final int h0 = 15;
    public static final int h1 = 20;
    public static final int h2 = 16;
    public static final int h3 = 4;
    public static final int h7 = 5;
    public static final int h8 = 27;
    public static final int i = 7;
    public static final int i1 = 21;
    public static final int i2 = 17;
    public static final int i3 = 5;
    public static final int i4 = 0;
    public static final int i5 = 0;
    public static final int i7 = 6;
    public static final int i8 = 28;
    public static final int j = 8;
    public static final int j1 = 22;
    public static final int j2 = 18;
    public static final int j3 = 6;
    public static final int j4 = 1;
    public static final int j5 = 1;
    public static final int j7 = 7;
    public static final int j8 = 29;
    public static final int k0 = 0;
    public static final int k1 = 23;
    public static final int k2 = 19;
    public static final int k3 = 7;
    public static final int k4 = 2;
    public static final int k5 = 2;
    public static final int k6 = 0;
    public static final int k7 = 8;
    public static final int k8 = 30;
    public static final int l0 = 2;
    public static final int l1 = 24;
    public static final int l2 = 20;
    public static final int l3 = 8;
    public static final int l4 = 3;
    public static final int l5 = 3;
    public static final int l6 = 1;
    public static final int l7 = 9;
    public static final int l8 = 31;
    public static final int m = 0;
    public static final int m1 = 25;
    public static final int m2 = 21;
    public static final int m3 = 9;
    public static final int m4 = 4;
    public static final int m5 = 4;
    public static final int m6 = 2;
    public static final int m7 = 10;
    public static final int m8 = 32;
    public static final int n = 1;
    public static final int n0 = 0;
    public static final int n1 = 26;
    public static final int n2 = 22;
    public static final int n3 = 10;
    public static final int n4 = 5;
    public static final int n6 = 3;
    public static final int n7 = 11;
    public static final int n8 = 33;
    public static final int o = 2;
    public static final int o0 = 1;
    public static final int o1 = 27;
    public static final int o2 = 23;
    public static final int o3 = 11;
    public static final int o4 = 6;
    public static final int o5 = 0;
    public static final int o6 = 4;
    public static final int o7 = 12;
    public static final int o8 = 34;
    public static final int p0 = 2;
    public static final int p1 = 28;
    public static final int p2 = 24;
    public static final int p3 = 12;
    public static final int p4 = 7;
    public static final int p5 = 1;
    public static final int p6 = 5;
    public static final int p7 = 13;
    public static final int p8 = 35;
    public static final int q = 0;
    public static final int q0 = 3;
    public static final int q1 = 29;
    public static final int q2 = 25;
    public static final int q3 = 13;
    /**
     * p4 is 7 and q4 is 11, so neighbouring names need not hold neighbouring values; read each
     * constant's own value rather than inferring it from the names around it.
     */
    public static final int q4 = 11;
    public static final int q5 = 2;
    public static final int q6 = 6;
    public static final int q7 = 14;
    public static final int q8 = 36;
    public static final int r = 1;
    public static final int r0 = 4;
    public static final int r1 = 30;
    public static final int r2 = 26;
    public static final int r3 = 14;
    public static final int r4 = 12;
    public static final int r5 = 3;
    public static final int r6 = 7;
    public static final int r7 = 15;
    public static final int r8 = 37;
    public static final int s = 2;
    public static final int s0 = 5;
    public static final int s1 = 31;
    public static final int s2 = 27;
    public static final int s3 = 15;
    public static final int s5 = 4;
    public static final int s6 = 8;
    public static final int s7 = 16;
    public static final int s8 = 38;
    public static final int t = 3;
    public static final int t0 = 6;
    public static final int t1 = 32;
    public static final int t2 = 28;
    public static final int t3 = 16;
    public static final int t4 = 0;
    public static final int t5 = 5;
    public static final int t6 = 9;
    public static final int t7 = 17;
    public static final int t8 = 39;
    public static final int u = 4;
    public static final int u0 = 7;
    public static final int u1 = 33;
    public static final int u2 = 29;
    public static final int u3 = 17;
    public static final int u4 = 1;
    public static final int u5 = 6;
    public static final int u7 = 18;
    public static final int u8 = 40;
    public static final int v = 5;
    public static final int v0 = 8;
    public static final int v1 = 34;
    public static final int v2 = 30;
    public static final int v3 = 18;
    public static final int v4 = 2;
    public static final int v5 = 7;
    public static final int v6 = 0;
    public static final int v7 = 19;
    public static final int v8 = 41;
    public static final int w = 6;
    public static final int w0 = 9;
    public static final int w1 = 35;
    public static final int w2 = 31;
    public static final int w3 = 19;
    public static final int w4 = 3;
    public static final int w5 = 8;
    public static final int w6 = 1;
    public static final int w7 = 20;
    public static final int w8 = 42;
    public static final int x = 7;
    public static final int x0 = 10;
    public static final int x1 = 36;
    public static final int x2 = 32;
    /**
     * x3 and x7 both hold 21 while w3 holds 19, so no name in this run equals 20; runs of similar
     * names can have gaps.
     */
    public static final int x3 = 21;
    public static final int x4 = 4;
    public static final int x5 = 9;
    public static final int x6 = 2;
    public static final int x7 = 21;
    public static final int x8 = 43;
    public static final int y = 8;
    public static final int y0 = 11;
    public static final int y1 = 37;
    public static final int y3 = 22;
    public static final int y4 = 6;
    public static final int y5 = 10;
    public static final int y6 = 3;
    public static final int y7 = 22;
    public static final int y8 = 44;
    public static final int z = 9;
    public static final int z0 = 12;
    public static final int z1 = 39;
    public static final int z2 = 0;
    public static final int z3 = 23;
    public static final int z4 = 7;
    public static final int z5 = 11;
    public static final int z6 = 4;
    public static final int z7 = 23;
    public static final int z8 = 45;
    /**
     * These arrays are blank finals: the static block below assigns each one exactly once, and
     * javac rejects the class if an assignment is removed or repeated. Unlike the int constants
     * they are read at run time, so class initialization, and with it that block, happens no later
     * than the first read of any array.
     */
    public static final int[] a;
    public static final int[] k;
    public static final int[] l;
    public static final int[] p;
    public static final int[] S;
    public static final int[] i0;
    public static final int[] j0;
    public static final int[] m0;
    public static final int[] L0;
    public static final int[] N0;
    public static final int[] C1;
    public static final int[] D1;
    public static final int[] J1;
    public static final int[] M1;
    public static final int[] Q1;
    public static final int[] y2;
    public static final int[] B2;
    public static final int[] C2;
    public static final int[] D2;
    public static final int[] G2;
    public static final int[] H2;
    public static final int[] J2;
    public static final int[] K2;
    public static final int[] L2;
    public static final int[] P2;
    public static final int[] Q2;
    public static final int[] R2;
    public static final int[] S2;
    public static final int[] T2;
    public static final int[] U2;
    public static final int[] c3;
    public static final int[] A3;
    public static final int[] H3;
    public static final int[] M3;
    public static final int[] W3;
    public static final int[] h4;
    public static final int[] s4;
    public static final int[] D4;
    public static final int[] E4;
    public static final int[] J4;
    public static final int[] M4;
    public static final int[] P4;
    public static final int[] S4;
    public static final int[] T4;
    public static final int[] Z4;
    public static final int[] d5;
    public static final int[] h5;
    public static final int[] n5;
    public static final int[] A5;
    public static final int[] Z5;
    public static final int[] a6;
    public static final int[] b6;
    public static final int[] d6;
    public static final int[] e6;
    public static final int[] f6;
    public static final int[] h6;
    public static final int[] i6;
    public static final int[] j6;
    public static final int[] u6;
    public static final int[] E6;
    public static final int[] K6;
    public static final int[] L6;
    public static final int[] M6;
    public static final int[] X6;
    public static final int[] Z6;
    public static final int[] a7;
    public static final int[] b7;
    public static final int[] D7;
    public static final int[] F7;
    public static final int[] b9;
    public static final int[] f9;

    static {
        // Runs once, during class initialization, before any array can be read. a has 9 entries,
        // so positions 0 to 8 are valid. Its three small-numbered ids come first and the large
        // ones follow, in keeping with the ascending order every array here has.
        a = new int[] {
                16842964, 16843919, 16844096, 2130969161, 2130969201, 2130969583,
                2130969584, 2130969585, 2130970148
        };
        // Four entries, positions 0 to 3. Inserting an id into any array shifts every later entry
        // by one, so each constant that points at a later slot of that array would have to rise by
        // one as well.
        k = new int[] {
                2130970132, 2130970133, 2130970139, 2130970140
        };
        l = new int[] {
                2130969576, 2130969577, 2130969578
        };
        // 28 entries, positions 0 to 27, all from the large-numbered range. Ids need not be
        // consecutive (2130968720 is followed by 2130968722); only their order fixes the
        // positions.
        p = new int[] {
                2130968678, 2130968692, 2130968715, 2130968716, 2130968717,
                2130968718, 2130968719, 2130968720, 2130968722, 2130968723, 2130968724,
                2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730,
                2130968731, 2130968732, 2130969358, 2130969359, 2130969487, 2130969708,
                2130969713, 2130969806, 2130969809, 2130970458, 2130970459
        };
        // 16 entries; one small id at position 0 is followed by fifteen large ones.
        S = new int[] {
                16843065, 2130969341, 2130969396, 2130969399, 2130969404,
                2130969727, 2130970065, 2130970067, 2130970403, 2130970406, 2130970423,
                2130970472, 2130970478, 2130970480, 2130970481, 2130970482
        };
        // 17 entries, positions 0 to 16, with no small-numbered ids.
        i0 = new int[] {
                2130968624, 2130968704, 2130969161, 2130969235, 2130969236, 2130969237,
                2130969238, 2130969239, 2130969240, 2130969241, 2130969345, 2130969721,
                2130969796, 2130969829, 2130969831, 2130969832, 2130969995
        };
        // Five entries. Its last two, 2130970040 and 2130970051 at positions 3 and 4, recur
        // together in many arrays here, such as N0 at 37 and 38 and F7 at 63 and 64, each time at
        // a different position.
        j0 = new int[] {
                16843072, 2130968993, 2130969426, 2130970040, 2130970051
        };
        // 25 entries. Three small ids fill positions 0 to 2, so its large-numbered ids start at
        // position 3.
        m0 = new int[] {
                16843039, 16843040, 16843840, 2130968704, 2130968741, 2130968742,
                2130968743, 2130968744, 2130968745, 2130968746, 2130968748, 2130968749,
                2130968750, 2130968751, 2130969323, 2130969639, 2130969640, 2130969641,
                2130969829, 2130969831, 2130969832, 2130969836, 2130970040, 2130970051,
                2130970064
        };
        // Eleven consecutive ids, so here a position equals the id minus 2130968827; for example,
        // 2130968832 sits at position 5.
        L0 = new int[] {
                2130968827, 2130968828, 2130968829, 2130968830, 2130968831, 2130968832,
                2130968833, 2130968834, 2130968835, 2130968836, 2130968837
        };
        // 42 entries, positions 0 to 41, which makes it the second-longest array and explains why
        // values 40 and 41 can point into it. Seven small ids come first, so its large ids start
        // at position 7.
        N0 = new int[] {
                16842804, 16842901, 16842904, 16842923, 16843039, 16843087,
                16843237, 2130968848, 2130968849, 2130968853, 2130968854, 2130968857,
                2130968858, 2130968859, 2130968861, 2130968862, 2130968863, 2130968864,
                2130968865, 2130968866, 2130968867, 2130968872, 2130968873, 2130968874,
                2130968876, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907,
                2130968908, 2130968909, 2130969182, 2130969342, 2130969363, 2130969369,
                2130970001, 2130970040, 2130970051, 2130970074, 2130970312, 2130970327
        };
        // Seven entries, positions 0 to 6.
        C1 = new int[] {
                2130968847, 2130968868, 2130968869, 2130968870, 2130970037,
                2130970100, 2130970102
        };
        D1 = new int[] {
                2130969395, 2130969398, 2130969400, 2130969402, 2130969403
        };
        // Two entries, so only positions 0 and 1 are in range.
        J1 = new int[] {
                2130968898, 2130968901
        };
        M1 = new int[] {
                2130968899, 2130969680, 2130970038
        };
        // 33 entries, positions 0 to 32, all from the large-numbered range.
        Q1 = new int[] {
                2130968915, 2130968916, 2130968917, 2130968918, 2130968919,
                2130968920, 2130969035, 2130969212, 2130969213, 2130969214, 2130969215,
                2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221,
                2130969222, 2130969234, 2130969314, 2130969712, 2130970016, 2130970018,
                2130970149, 2130970163, 2130970165, 2130970364, 2130970366, 2130970367,
                2130970374, 2130970375, 2130970378, 2130970388
        };
        y2 = new int[] {
                2130969505, 2130969506
        };
        B2 = new int[] {
                2130968704, 2130969829, 2130969836
        };
        // Seven entries; 2130969161 at position 1 also appears in a, i0, G2, c3 and others, each
        // time at another position.
        C2 = new int[] {
                2130968914, 2130969161, 2130969224, 2130969225, 2130969342,
                2130970074, 2130970091
        };
        // Two entries; position 0 holds the id that also forms the whole of H2.
        D2 = new int[] {
                2130968739, 2130968740
        };
        G2 = new int[] {
                16842766, 2130968704, 2130968705, 2130968764, 2130969161,
                2130969182, 2130969242, 2130969243, 2130969342, 2130969360, 2130969710,
                2130969960, 2130970001, 2130970040, 2130970051, 2130970074, 2130970450
        };
        // A one-entry array, so 0 is its only valid position. Its entry is the same id as D2's
        // first.
        H2 = new int[] {
                2130968739
        };
        // Five entries. The last four also appear in P2 at positions 0 to 3, while here they sit
        // at 1 to 4.
        J2 = new int[] {
                2130968704, 2130969637, 2130969639, 2130969640, 2130969641
        };
        K2 = new int[] {
                2130969355, 2130969588
        };
        L2 = new int[] {
                16843017, 16843264, 2130969316
        };
        // Nine entries, all large ids.
        P2 = new int[] {
                2130969637, 2130969639, 2130969640, 2130969641, 2130969829,
                2130969831, 2130969832, 2130969834, 2130969836
        };
        Q2 = new int[] {
                2130969394, 2130969401, 2130970419, 2130970421, 2130970422
        };
        R2 = new int[] {
                2130969002, 2130969003, 2130969018, 2130969399, 2130969403
        };
        S2 = new int[] {
                2130968697, 2130968698, 2130968699, 2130968700, 2130968704
        };
        // Six consecutive ids, so a position equals the id minus 2130969649; for example,
        // 2130969652 is at position 3.
        T2 = new int[] {
                2130969649, 2130969650, 2130969651, 2130969652, 2130969653,
                2130969654
        };
        // Seven entries; two small ids come first, then five large ones.
        U2 = new int[] {
                16843296, 16843916, 2130969149, 2130970095, 2130970096,
                2130970097, 2130970098
        };
        // 24 entries. Positions 2 to 5 hold the four consecutive small ids that W3 keeps at
        // positions 0 to 3.
        c3 = new int[] {
                16842964, 16843014, 16843191, 16843192, 16843193, 16843194, 16843237,
                2130968704, 2130968705, 2130969047, 2130969161, 2130969362, 2130969364,
                2130969366, 2130969367, 2130969370, 2130969371, 2130969817, 2130970001,
                2130970040, 2130970051, 2130970153, 2130970154, 2130970383
        };
        // Six entries. It shares positions 0, 1 and 3 with H3, but 2130970040 sits at 4 here and
        // at 5 in H3, because H3 has an extra entry ahead of it.
        A3 = new int[] { 16842766, 16843027, 2130968799, 2130969407, 2130970040, 2130970051 };
        // Eight entries, positions 0 to 7.
        H3 = new int[] {
                16842766, 16843027, 2130968846, 2130969407, 2130970037,
                2130970040, 2130970051, 2130970102
        };
        // Eleven entries; one small id at position 0, then ten large ones.
        M3 = new int[] {
                16843277, 2130968704, 2130969082, 2130969083, 2130969084, 2130969086,
                2130969804, 2130969982, 2130970509, 2130970510, 2130970511
        };
        // Ten entries; positions 0 to 3 hold four consecutive small ids, the same four that c3
        // holds at positions 2 to 5.
        W3 = new int[] {
                16843191, 16843192, 16843193, 16843194, 2130969423, 2130969437,
                2130969438, 2130969445, 2130969446, 2130969451
        };
        // 13 entries, positions 0 to 12.
        h4 = new int[] {
                16843237, 2130968821, 2130968848, 2130968850, 2130968851, 2130968852,
                2130968853, 2130970001, 2130970040, 2130970051, 2130970135,
                2130970153, 2130970154
        };
        // Eleven entries. Its positions 5 and 10 hold the two ids that make up J4, where they sit
        // at 0 and 1.
        s4 = new int[] {
                16843015, 2130968791, 2130968793, 2130968795, 2130968796,
                2130968803, 2130968838, 2130968855, 2130969187, 2130969195, 2130970452
        };
        // Two entries, positions 0 and 1.
        D4 = new int[] { 2130970136, 2130970138 };
        // Five entries, positions 0 to 4.
        E4 = new int[] { 2130969118, 2130969123, 2130969124, 2130969126, 2130969489 };
        J4 = new int[] { 2130968803, 2130970452 };
        // Made up of exactly the pair 2130970040 and 2130970051, which also appear side by side in
        // many longer arrays here.
        M4 = new int[] { 2130970040, 2130970051 };
        P4 = new int[] { 2130969078, 2130970150 };
        S4 = new int[] {
                2130970337, 2130970338, 2130970339, 2130970340, 2130970408,
                2130970409, 2130970410
        };
        // Five entries. Its last two ids also end Z4, where they sit at positions 1 and 2 instead
        // of 3 and 4.
        T4 = new int[] { 16843958, 16844144, 16844159, 2130969312, 2130969587 };
        Z4 = new int[] { 16842804, 16844159, 2130969587 };
        d5 = new int[] { 2130968704, 2130968900, 2130969457 };
        h5 = new int[] { 2130969610, 2130969612, 2130969796, 2130970164, 2130970365 };
        // 12 entries. It ends with 2130970040 but, unlike the arrays that pair it with 2130970051,
        // has no entry after it.
        n5 = new int[] {
                16843093, 16843097, 16843173, 2130969202, 2130969203, 2130969204,
                2130969205, 2130969206, 2130969209, 2130969223, 2130969638, 2130970040
        };
        // 24 entries, positions 0 to 23, all large ids.
        A5 = new int[] {
                2130968620, 2130968704, 2130969161, 2130969356, 2130969357,
                2130969365, 2130969421, 2130969422, 2130969424, 2130969427, 2130969429,
                2130969430, 2130969434, 2130969435, 2130969436, 2130969448, 2130969449,
                2130969450, 2130969451, 2130969481, 2130969482, 2130969485, 2130969718,
                2130969720
        };
        // 18 entries, positions 0 to 17.
        Z5 = new int[] {
                2130968913, 2130969027, 2130969201, 2130969208, 2130969210,
                2130969211, 2130969333, 2130969334, 2130969432, 2130969444, 2130969722,
                2130969829, 2130969834, 2130969836, 2130970020, 2130970040, 2130970051,
                2130970160
        };
        // 38 entries, positions 0 to 37. Four small ids come first. Constants from 38 up are past
        // its end.
        a6 = new int[] {
                16842931, 16842964, 16842973, 16843039, 2130968767, 2130969123,
                2130969124, 2130969146, 2130969161, 2130969179, 2130969333,
                2130969422, 2130969425, 2130969428, 2130969429, 2130969430,
                2130969431, 2130969436, 2130969437, 2130969438, 2130969439,
                2130969440, 2130969441, 2130969442, 2130969443, 2130969447,
                2130969449, 2130969451, 2130969452, 2130969720, 2130970040,
                2130970051, 2130970130, 2130970156, 2130970157, 2130970158,
                2130970159, 2130970397
        };
        // One entry, the same id that M1 holds at position 1.
        b6 = new int[] { 2130969680 };
        d6 = new int[] { 2130969729, 2130970457 };
        e6 = new int[] { 2130969408 };
        f6 = new int[] { 2130968747 };
        // 17 entries; four small ids at positions 0 to 3.
        h6 = new int[] {
                16842804, 16843039, 16843087, 16843088, 2130968704, 2130969091, 2130969094,
                2130969161, 2130969315, 2130969343, 2130969583, 2130969584,
                2130969796, 2130970153, 2130970154, 2130970304, 2130970363
        };
        // 29 entries; seven small ids at positions 0 to 6, then 22 large ones.
        i6 = new int[] {
                16842804, 16842970, 16843039, 16843087, 16843088, 16843296,
                16843364, 2130968661, 2130968662, 2130968681, 2130968690, 2130968704,
                2130968903, 2130968992, 2130969093, 2130969325, 2130969333,
                2130969343, 2130969372, 2130969496, 2130969977, 2130969978,
                2130970026, 2130970027, 2130970028, 2130970162, 2130970173,
                2130970451, 2130970468
        };
        // Ten entries. The ids jump from 2130969046 at position 4 to 2130969048 at position 5, so
        // the rule that position equals id minus the first id holds only for positions 0 to 4.
        j6 = new int[] {
                2130969042, 2130969043, 2130969044, 2130969045, 2130969046,
                2130969048, 2130969049, 2130969050, 2130969051, 2130969052
        };
        u6 = new int[] {
                2130969028, 2130969029, 2130969030, 2130969031, 2130969032,
                2130969033, 2130969034, 2130970040, 2130970051, 2130970153, 2130970154
        };
        // Eight entries. The first five match m0's first five, in the same order.
        E6 = new int[] {
                16843039, 16843040, 16843840, 2130968704, 2130968741, 2130969041,
                2130970040, 2130970051
        };
        // 41 entries, positions 0 to 40; six small ids lead, then 35 large ones.
        K6 = new int[] {
                16842766, 16842788, 16842948, 16843078, 16843486, 16843487,
                2130968839, 2130969329, 2130969330, 2130969479, 2130969483, 2130969732,
                2130970334, 2130970335, 2130970336, 2130970341, 2130970342, 2130970343,
                2130970347, 2130970348, 2130970349, 2130970350, 2130970351, 2130970355,
                2130970356, 2130970357, 2130970358, 2130970403, 2130970404, 2130970405,
                2130970407, 2130970411, 2130970412, 2130970413, 2130970414, 2130970415,
                2130970416, 2130970417, 2130970418, 2130970420, 2130970422
        };
        // Three consecutive ids, positions 0 to 2.
        L6 = new int[] { 2130970106, 2130970107, 2130970108 };
        // Ten entries; one small id at position 0.
        M6 = new int[] {
                16843039, 2130968618, 2130968664, 2130968701, 2130968704,
                2130968705, 2130969161, 2130969706, 2130970040, 2130970051
        };
        X6 = new int[] { 2130970484 };
        Z6 = new int[] { 2130970452 };
        a7 = new int[] { 16842754, 16842994, 16843087 };
        // 27 entries, positions 0 to 26, all large ids.
        b7 = new int[] {
                2130970187, 2130970188, 2130970190, 2130970191, 2130970192,
                2130970193, 2130970194, 2130970195, 2130970196, 2130970197, 2130970198,
                2130970199, 2130970200, 2130970201, 2130970202, 2130970203, 2130970204,
                2130970205, 2130970206, 2130970207, 2130970208, 2130970209, 2130970211,
                2130970212, 2130970214, 2130970215, 2130970218
        };
        D7 = new int[] { 2130970317 };
        // 75 entries, positions 0 to 74, the longest array here and the only one that any value
        // above 41 can index. Seven small ids occupy positions 0 to 6, and the large ones run from
        // 7 to 74.
        F7 = new int[] {
                16842766, 16842906, 16843039, 16843071, 16843088, 16843095,
                16843098, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776,
                2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968782,
                2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058,
                2130969062, 2130969063, 2130969171, 2130969172, 2130969173, 2130969174,
                2130969175, 2130969176, 2130969177, 2130969178, 2130969188, 2130969190,
                2130969191, 2130969192, 2130969193, 2130969194, 2130969196, 2130969197,
                2130969207, 2130969337, 2130969338, 2130969339, 2130969340, 2130969348,
                2130969349, 2130969350, 2130969351, 2130969352, 2130969842, 2130969843,
                2130969844, 2130969845, 2130969846, 2130969885, 2130969886, 2130969887,
                2130969956, 2130969957, 2130969958, 2130970040, 2130970051, 2130970123,
                2130970124, 2130970125, 2130970126, 2130970127, 2130970128, 2130970129,
                2130970170, 2130970171, 2130970172
        };
        // Three entries; one small id at position 0, then two large ones.
        b9 = new int[] { 16842804, 2130969180, 2130969181 };
        // Last assignment in the initializer. Nine entries, positions 0 to 8, with seven small ids
        // ahead of two large ones.
        f9 = new int[] {
                16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
                2130968704, 2130970073
        };
    }
}
