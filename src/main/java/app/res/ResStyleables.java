package app.res;

/**
 * Index fields pair with the int arrays below. An index names a position, so inserting, removing
 * or reordering array entries shifts later positions and changes which value an existing index
 * picks. Arrays and indices are public, non-final and mutable: any code can replace a reference or
 * overwrite an element.
 */
public abstract class ResStyleables {

    // attribute indices into the arrays below
    public static int attrIndex1 = 2;
    /**
     * Fields with no initializer, such as attrIndex7, attrIndex12 and attrIndex13, hold the
     * default 0 and pick the first entry.
     */
    public static int attrIndex2 = 2;
    public static int attrIndex3 = 1;
    public static int attrIndex4 = 5;
    public static int attrIndex5 = 12;
    public static int attrIndex6 = 1;
    public static int attrIndex7;
    public static int attrIndex8 = 21;
    public static int attrIndex9 = 8;
    public static int attrIndex10 = 15;
    public static int attrIndex11 = 10;
    public static int attrIndex12;
    public static int attrIndex13;
    public static int attrIndex14 = 3;
    public static int attrIndex15 = 6;
    public static int attrIndex16 = 14;
    public static int attrIndex17 = 15;
    public static int attrIndex18 = 1;
    public static int attrIndex19 = 7;
    public static int attrIndex20 = 3;
    public static int attrIndex21 = 2;
    public static int attrIndex22 = 1;
    public static int attrIndex23 = 13;
    public static int attrIndex24;
    public static int attrIndex25 = 3;
    public static int attrIndex26;
    public static int attrIndex27;
    public static int attrIndex28 = 2;
    public static int attrIndex29 = 1;
    public static int attrIndex30 = 17;
    public static int attrIndex31 = 16;
    /**
     * 121 fits only attrs15, the one array with more than 30 entries; the same holds for 84 and
     * for 114 to 124.
     */
    public static int attrIndex32 = 121;
    public static int attrIndex33 = 11;
    public static int attrIndex34 = 5;
    public static int attrIndex35 = 1;
    public static int attrIndex36 = 23;
    public static int attrIndex37 = 11;
    public static int attrIndex38 = 8;
    public static int attrIndex39 = 3;
    public static int attrIndex40 = 114;
    public static int attrIndex41 = 6;
    public static int attrIndex42 = 3;
    public static int attrIndex43 = 8;
    public static int attrIndex44;
    public static int attrIndex45 = 5;
    public static int attrIndex46 = 19;
    /**
     * 29 is one past the end of attrs1 (29 entries, last index 28); only attrs39 and attrs15 are
     * long enough.
     */
    public static int attrIndex47 = 29;
    public static int attrIndex48 = 12;
    public static int attrIndex49 = 13;
    public static int attrIndex50 = 2;
    public static int attrIndex51 = 1;
    public static int attrIndex52 = 3;
    public static int attrIndex53;
    public static int attrIndex54 = 3;
    public static int attrIndex55 = 3;
    public static int attrIndex56 = 1;
    public static int attrIndex57 = 1;
    public static int attrIndex58 = 3;
    public static int attrIndex59 = 4;
    public static int attrIndex60 = 16;
    public static int attrIndex61 = 4;
    public static int attrIndex62 = 26;
    public static int attrIndex63 = 24;
    public static int attrIndex64 = 25;
    public static int attrIndex65 = 2;
    public static int attrIndex66 = 8;
    public static int attrIndex67 = 3;
    public static int attrIndex68 = 12;
    public static int attrIndex69 = 3;
    public static int attrIndex70;
    public static int attrIndex71 = 123;
    public static int attrIndex72 = 4;
    public static int attrIndex73 = 22;
    public static int attrIndex74;
    public static int attrIndex75 = 117;
    public static int attrIndex76 = 3;
    public static int attrIndex77 = 10;
    public static int attrIndex78 = 12;
    public static int attrIndex79 = 1;
    public static int attrIndex80 = 14;
    public static int attrIndex81 = 4;
    public static int attrIndex82 = 1;
    public static int attrIndex83 = 3;
    public static int attrIndex84 = 5;
    public static int attrIndex85 = 2;
    public static int attrIndex86;
    public static int attrIndex87 = 5;
    public static int attrIndex88 = 8;
    public static int attrIndex89 = 14;
    public static int attrIndex90;
    public static int attrIndex91 = 4;
    public static int attrIndex92 = 13;
    public static int attrIndex93 = 12;
    public static int attrIndex94 = 11;
    public static int attrIndex95;
    public static int attrIndex96 = 7;
    public static int attrIndex97 = 84;
    public static int attrIndex98;
    public static int attrIndex99 = 11;
    public static int attrIndex100 = 17;
    public static int attrIndex101 = 14;
    public static int attrIndex102 = 16;
    public static int attrIndex103 = 1;
    public static int attrIndex104;
    public static int attrIndex105 = 1;
    public static int attrIndex106 = 5;
    public static int attrIndex107 = 22;
    public static int attrIndex108 = 14;
    public static int attrIndex109 = 6;
    public static int attrIndex110 = 5;
    public static int attrIndex111;
    public static int attrIndex112 = 6;
    public static int attrIndex113 = 13;
    public static int attrIndex114 = 1;
    public static int attrIndex115;
    public static int attrIndex116 = 5;
    public static int attrIndex117 = 2;
    public static int attrIndex118;
    public static int attrIndex119 = 2;
    public static int attrIndex120 = 7;
    public static int attrIndex121 = 19;
    public static int attrIndex122 = 3;
    public static int attrIndex123 = 8;
    public static int attrIndex124 = 22;
    public static int attrIndex125 = 6;
    public static int attrIndex126 = 9;
    public static int attrIndex127 = 6;
    public static int attrIndex128 = 7;
    public static int attrIndex129 = 10;
    public static int attrIndex130;
    public static int attrIndex131 = 2;
    public static int attrIndex132 = 7;
    public static int attrIndex133 = 4;
    public static int attrIndex134 = 6;
    public static int attrIndex135 = 18;
    public static int attrIndex136 = 13;
    public static int attrIndex137 = 4;
    public static int attrIndex138 = 1;
    public static int attrIndex139 = 2;
    public static int attrIndex140 = 7;
    public static int attrIndex141 = 7;
    public static int attrIndex142 = 116;
    public static int attrIndex143 = 115;
    public static int attrIndex144 = 7;
    public static int attrIndex145 = 9;
    public static int attrIndex146 = 5;
    public static int attrIndex147 = 20;
    public static int attrIndex148 = 2;
    /**
     * 124 is the last position of attrs15; 125 would throw.
     */
    public static int attrIndex149 = 124;
    public static int attrIndex150 = 1;
    public static int attrIndex151 = 1;
    public static int attrIndex152 = 11;
    public static int attrIndex153 = 15;
    public static int attrIndex154 = 10;
    public static int attrIndex155 = 15;
    public static int attrIndex156 = 9;
    public static int attrIndex157 = 13;
    public static int attrIndex158 = 9;
    public static int attrIndex159 = 10;
    public static int attrIndex160 = 28;
    public static int attrIndex161 = 2;
    public static int attrIndex162 = 2;
    public static int attrIndex163 = 1;
    public static int attrIndex164 = 5;
    public static int attrIndex165 = 10;
    public static int attrIndex166 = 3;
    public static int attrIndex167 = 7;
    public static int attrIndex168 = 2;
    public static int attrIndex169 = 9;
    public static int attrIndex170 = 2;
    public static int attrIndex171;
    public static int attrIndex172 = 4;
    public static int attrIndex173 = 2;
    public static int attrIndex174;
    public static int attrIndex175 = 6;
    public static int attrIndex176 = 3;
    public static int attrIndex177 = 17;
    public static int attrIndex178 = 11;
    public static int attrIndex179 = 17;
    public static int attrIndex180 = 12;
    public static int attrIndex181 = 21;
    public static int attrIndex182 = 26;
    public static int attrIndex183 = 20;
    public static int attrIndex184 = 5;
    public static int attrIndex185 = 2;
    public static int attrIndex186;
    public static int attrIndex187 = 10;
    public static int attrIndex188 = 18;
    public static int attrIndex189 = 20;
    public static int attrIndex190 = 18;
    public static int attrIndex191 = 14;
    public static int attrIndex192;
    public static int attrIndex193 = 9;
    public static int attrIndex194 = 4;
    public static int attrIndex195 = 118;
    public static int attrIndex196;
    public static int attrIndex197 = 1;
    public static int attrIndex198 = 120;
    public static int attrIndex199 = 25;
    public static int attrIndex200 = 5;
    public static int attrIndex201 = 8;
    public static int attrIndex202 = 4;
    public static int attrIndex203 = 28;
    public static int attrIndex204 = 2;
    public static int attrIndex205 = 122;
    public static int attrIndex206 = 12;
    public static int attrIndex207 = 1;
    public static int attrIndex208 = 27;
    public static int attrIndex209;
    public static int attrIndex210 = 1;
    public static int attrIndex211 = 119;
    public static int attrIndex212 = 13;
    public static int attrIndex213 = 4;
    public static int attrIndex214;
    public static int attrIndex215 = 3;
    public static int attrIndex216 = 4;
    public static int attrIndex217 = 27;
    public static int attrIndex218 = 4;
    public static int attrIndex219 = 15;

    /**
     * 29 entries, indices 0 to 28. Here and in every array below, the values run in ascending
     * order.
     */
    public static int[] attrs1 = {
            2130903098, 2130903105, 2130903106, 2130903239, 2130903240, 2130903241, 2130903242,
            2130903243, 2130903244, 2130903280, 2130903296, 2130903297, 2130903321, 2130903407, 2130903413, 2130903419,
            2130903420, 2130903423, 2130903433, 2130903447, 2130903554, 2130903610, 2130903653, 2130903660, 2130903661,
            2130903735, 2130903738, 2130903825, 2130903835
    };
    /**
     * One entry, so 0 is the only valid index; its value also heads attrs25.
     */
    public static int[] attrs2 = {
            16842931
    };
    /**
     * One entry; any index other than 0 throws.
     */
    public static int[] attrs3 = {
            16843071
    };
    /**
     * Empty array: every index, even a default 0, throws ArrayIndexOutOfBoundsException, and a
     * loop over it runs zero times.
     */
    public static int[] attrs4 = new int[0];
    /**
     * 6 entries, indices 0 to 5. Five of its values also appear in attrs1, not all at the same
     * positions.
     */
    public static int[] attrs5 = {
            2130903098, 2130903105, 2130903204, 2130903407,
            2130903738, 2130903835
    };
    /**
     * Two entries, indices 0 and 1.
     */
    public static int[] attrs6 = {
            2130903340, 2130903434
    };
    /**
     * 8 entries, indices 0 to 7. The value 8, held by attrIndex9, would already be one past the
     * end.
     */
    public static int[] attrs7 = {
            16842994, 2130903152, 2130903153, 2130903543, 2130903544,
            2130903607, 2130903699, 2130903701
    };
    /**
     * Same six values as attrs35 but a distinct array object, so changing an element of one leaves
     * the other as it was.
     */
    public static int[] attrs8 = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    public static int[] attrs9 = {
            16842960, 16843161
    };
    public static int[] attrs10 = {
            16843161, 16843849, 16843850, 16843851
    };
    public static int[] attrs11 = {
            16843033, 2130903714, 2130903823, 2130903824
    };
    public static int[] attrs12 = {
            16843074, 2130903820, 2130903821, 2130903822
    };
    public static int[] attrs13 = {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    /**
     * 21 entries, indices 0 to 20; its last four values equal the last four of attrs38.
     */
    public static int[] attrs14 = {
            16842804, 2130903092, 2130903093, 2130903094, 2130903095, 2130903096,
            2130903305, 2130903306, 2130903307, 2130903308, 2130903310, 2130903311, 2130903312, 2130903313, 2130903363,
            2130903385, 2130903393, 2130903468, 2130903537, 2130903778, 2130903806
    };
    /**
     * 125 entries, indices 0 to 124; the only array long enough for indices 30 and above.
     */
    public static int[] attrs15 = {
            16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044,
            2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903054,
            2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063,
            2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903074, 2130903075,
            2130903076, 2130903077, 2130903078, 2130903091, 2130903128, 2130903145, 2130903146, 2130903147, 2130903148,
            2130903149, 2130903154, 2130903155, 2130903167, 2130903174, 2130903210, 2130903211, 2130903212, 2130903213,
            2130903214, 2130903215, 2130903216, 2130903223, 2130903224, 2130903230, 2130903252, 2130903293, 2130903294,
            2130903295, 2130903298, 2130903300, 2130903315, 2130903316, 2130903318, 2130903319, 2130903320, 2130903419,
            2130903432, 2130903539, 2130903540, 2130903541, 2130903542, 2130903545, 2130903546, 2130903547, 2130903548,
            2130903549, 2130903550, 2130903551, 2130903552, 2130903553, 2130903630, 2130903631, 2130903632, 2130903652,
            2130903654, 2130903664, 2130903666, 2130903667, 2130903668, 2130903684, 2130903685, 2130903686, 2130903687,
            2130903711, 2130903712, 2130903745, 2130903789, 2130903791, 2130903792, 2130903793, 2130903795, 2130903796,
            2130903797, 2130903798, 2130903801, 2130903802, 2130903837, 2130903838, 2130903839, 2130903840, 2130903866,
            2130903875, 2130903876, 2130903877, 2130903878, 2130903879, 2130903880, 2130903881, 2130903882, 2130903883,
            2130903884
    };
    /**
     * One entry; only index 0 is valid.
     */
    public static int[] attrs16 = {
            2130903079
    };
    public static int[] attrs17 = {
            16843173, 16843551, 2130903080
    };
    public static int[] attrs18 = {
            16843015, 2130903150, 2130903156, 2130903157
    };
    /**
     * 8 entries, indices 0 to 7.
     */
    public static int[] attrs19 = {
            2130903088, 2130903089, 2130903112, 2130903209, 2130903309, 2130903398, 2130903710,
            2130903810
    };
    public static int[] attrs20 = {
            2130903386, 2130903387, 2130903388, 2130903389, 2130903390, 2130903391
    };
    /**
     * 10 entries, indices 0 to 9.
     */
    public static int[] attrs21 = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130903384,
            2130903392, 2130903393, 2130903394, 2130903861
    };
    /**
     * 12 entries, indices 0 to 11.
     */
    public static int[] attrs22 = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051
    };
    public static int[] attrs23 = {
            16843173, 16844052
    };
    /**
     * 9 entries, indices 0 to 8.
     */
    public static int[] attrs24 = {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130903297, 2130903299,
            2130903587, 2130903695
    };
    public static int[] attrs25 = {
            16842931, 16842996, 16842997, 16843137
    };
    public static int[] attrs26 = {
            16843436, 16843437
    };
    public static int[] attrs27 = {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    /**
     * 23 entries, indices 0 to 22. The value 22, held by attrIndex73, attrIndex107 and
     * attrIndex124, is its last slot.
     */
    public static int[] attrs28 = {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
            16843234, 16843235, 16843236, 16843237, 16843375, 2130903053, 2130903071, 2130903073, 2130903081,
            2130903238, 2130903429, 2130903430, 2130903614, 2130903694, 2130903842
    };
    /**
     * 9 entries, indices 0 to 8.
     */
    public static int[] attrs29 = {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            2130903658, 2130903733
    };
    public static int[] attrs30 = {
            16843126, 16843465, 2130903621
    };
    public static int[] attrs31 = {
            2130903722
    };
    public static int[] attrs32 = {
            2130903623, 2130903629
    };
    /**
     * 17 entries, indices 0 to 16.
     */
    public static int[] attrs33 = {
            16842970, 16843039, 16843296, 16843364, 2130903197, 2130903231, 2130903288,
            2130903403, 2130903431, 2130903469, 2130903662, 2130903663, 2130903682, 2130903683, 2130903734, 2130903742,
            2130903868
    };
    public static int[] attrs34 = {
            16842930, 16843126, 16843131, 16843362, 2130903653
    };
    /**
     * Same contents as attrs8, but a separate array.
     */
    public static int[] attrs35 = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * One entry, index 0 only.
     */
    public static int[] attrs36 = {
            16843161
    };
    /**
     * 14 entries, indices 0 to 13.
     */
    public static int[] attrs37 = {
            16843044, 16843045, 16843074, 2130903698, 2130903713, 2130903743, 2130903744,
            2130903746, 2130903814, 2130903815, 2130903816, 2130903846, 2130903851, 2130903852
    };
    /**
     * 16 entries, indices 0 to 15; it ends with the same four values as attrs14.
     */
    public static int[] attrs38 = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
            16843107, 16843108, 16843692, 16844165, 2130903385, 2130903393, 2130903778, 2130903806
    };
    /**
     * 30 entries, indices 0 to 29; the longest array after attrs15.
     */
    public static int[] attrs39 = {
            16842927, 16843072, 2130903151, 2130903205, 2130903206, 2130903239, 2130903240,
            2130903241, 2130903242, 2130903243, 2130903244, 2130903554, 2130903555, 2130903579, 2130903588, 2130903608,
            2130903609, 2130903653, 2130903735, 2130903736, 2130903737, 2130903825, 2130903827, 2130903828, 2130903829,
            2130903830, 2130903831, 2130903832, 2130903833, 2130903834
    };
    public static int[] attrs40 = {
            16842752, 16842970, 2130903625, 2130903628, 2130903808
    };
    public static int[] attrs41 = {
            16842964, 2130903107, 2130903108
    };
    /**
     * 3 entries, indices 0 to 2; its first value also appears in attrs9, attrs27 and attrs28.
     */
    public static int[] attrs42 = {
            16842960, 16842994, 16842995
    };
}
