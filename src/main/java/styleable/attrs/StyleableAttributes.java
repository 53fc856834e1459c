/*
 * Holds 334 int fields and 67 int arrays as shared static state, with no methods, and the class is
 * abstract, so nothing reads them through an instance. Every field is public, static and
 * non-final, so any code may overwrite an int or swap in a different array. Each array's elements
 * can also be rewritten in place, and every later reader of that array sees the change. The JVM
 * runs these initializers in textual order the first time the class is initialized. That happens
 * on the first read or write of any field, after which each array exists as one shared instance.
 * No field here records which array a given int is meant to index, so a caller using one as a
 * position must keep it below that array's length.
 */
package styleable.attrs;

/**
 * 样式属性的索引常量与属性 id 数组。
 */
public abstract class StyleableAttributes {
    /*--------------------------------------------------------------------*/
    /*---------------------------[      属性       ]------------------------*/
    /*--------------------------------------------------------------------*/

    public static int constant001 = 57;
    /**
     * Values repeat freely, and 1 alone is held by more than a dozen fields, so a value never
     * identifies the field it came from. Code that maps a value back to a field name cannot rely
     * on it being unique.
     */
    public static int constant002 = 1;
    /**
     * The same value, 68, is also held by constant047. Because the fields are non-final, changing
     * one of them at runtime leaves the other at 68.
     */
    public static int constant003 = 68;
    public static int constant004 = 28;
    /**
     * Any use of this value as an array position needs an array of at least 108 elements. Indexing
     * idList01, which has 29 elements (valid positions 0 to 28), with 107 throws
     * ArrayIndexOutOfBoundsException rather than returning a value.
     */
    public static int constant005 = 107;
    public static int constant006 = 55;
    public static int constant007 = 52;
    public static int constant008 = 39;
    /**
     * This holds 33, as do constant025 and constant079. Any lookup keyed on the value cannot tell
     * the three apart.
     */
    public static int constant009 = 33;
    public static int constant010 = 85;
    public static int constant011 = 16;
    public static int constant012 = 6;
    public static int constant013 = 2;
    public static int constant014 = 48;
    /**
     * With no initializer, this field keeps the int default of 0, which is in place before any
     * initializer in the class runs. Used as a position, 0 selects the first element of any
     * non-empty array, for example 2130903098 from idList01.
     */
    public static int constant015;
    public static int constant016 = 88;
    public static int constant017 = 18;
    public static int constant018 = 41;
    public static int constant019 = 42;
    public static int constant020 = 20;
    public static int constant021 = 63;
    public static int constant022 = 84;
    public static int constant023 = 40;
    public static int constant024 = 43;
    public static int constant025 = 33;
    public static int constant026 = 4;
    public static int constant027 = 7;
    public static int constant028 = 21;
    /**
     * Also left at the default 0, like constant015. A reader cannot tell this zero from a value
     * that was explicitly set to zero later at runtime.
     */
    public static int constant029;
    public static int constant030 = 10;
    public static int constant031 = 62;
    public static int constant032 = 8;
    public static int constant033 = 61;
    /**
     * Because these fields are not final, javac does not fold their values into other classes at
     * compile time. Each read goes to this class and picks up whatever value is currently stored.
     */
    public static int constant034 = 58;
    public static int constant035 = 18;
    public static int constant036 = 56;
    public static int constant037 = 76;
    public static int constant038 = 1;
    public static int constant039 = 13;
    public static int constant040 = 19;
    public static int constant041 = 7;
    public static int constant042 = 89;
    public static int constant043 = 60;
    public static int constant044 = 79;
    public static int constant045 = 94;
    public static int constant046 = 74;
    public static int constant047 = 68;
    public static int constant048 = 1;
    public static int constant049 = 21;
    public static int constant050 = 2;
    public static int constant051 = 1;
    public static int constant052 = 3;
    public static int constant053 = 21;
    public static int constant054 = 2;
    public static int constant055 = 7;
    public static int constant056 = 11;
    public static int constant057 = 6;
    public static int constant058 = 87;
    public static int constant059 = 2;
    public static int constant060 = 5;
    public static int constant061 = 69;
    /**
     * Another field with no initializer, so it reads as 0 until some code assigns it.
     */
    public static int constant062;
    public static int constant063 = 52;
    public static int constant064 = 3;
    public static int constant065 = 27;
    public static int constant066 = 15;
    public static int constant067 = 28;
    public static int constant068 = 46;
    public static int constant069 = 1;
    public static int constant070 = 29;
    public static int constant071 = 9;
    public static int constant072 = 4;
    public static int constant073 = 6;
    /**
     * Shares the value 60 with constant043 and constant162. Editing any one of them changes only
     * that field.
     */
    public static int constant074 = 60;
    public static int constant075 = 75;
    public static int constant076 = 5;
    public static int constant077 = 23;
    public static int constant078 = 87;
    public static int constant079 = 33;
    public static int constant080 = 35;
    public static int constant081 = 4;
    public static int constant082 = 14;
    public static int constant083 = 56;
    public static int constant084 = 84;
    public static int constant085 = 3;
    public static int constant086 = 23;
    public static int constant087 = 23;
    public static int constant088 = 51;
    public static int constant089 = 59;
    public static int constant090 = 18;
    /**
     * Left at the default 0. Twenty fields in this class have no initializer, and every one of
     * them starts at 0.
     */
    public static int constant091;
    public static int constant092 = 69;
    public static int constant093 = 7;
    public static int constant094 = 38;
    public static int constant095 = 4;
    public static int constant096 = 3;
    public static int constant097 = 5;
    public static int constant098 = 65;
    public static int constant099 = 54;
    public static int constant100 = 30;
    public static int constant101 = 3;
    public static int constant102 = 22;
    /**
     * Default 0 again. Because this follows constant102 with the same starting value, code
     * comparing fields by value sees them as equal until one is reassigned.
     */
    public static int constant103;
    public static int constant104 = 16;
    public static int constant105;
    public static int constant106 = 96;
    public static int constant107 = 24;
    public static int constant108 = 8;
    public static int constant109 = 7;
    public static int constant110 = 59;
    public static int constant111 = 90;
    public static int constant112 = 23;
    public static int constant113 = 3;
    public static int constant114 = 3;
    public static int constant115 = 2;
    public static int constant116 = 5;
    public static int constant117 = 13;
    public static int constant118 = 3;
    public static int constant119 = 41;
    /**
     * Set to 15, the same as constant066 and constant307.
     */
    public static int constant120 = 15;
    public static int constant121;
    public static int constant122 = 63;
    public static int constant123 = 28;
    public static int constant124 = 2;
    public static int constant125 = 66;
    public static int constant126 = 32;
    public static int constant127 = 56;
    public static int constant128 = 11;
    public static int constant129 = 71;
    public static int constant130 = 71;
    public static int constant131 = 50;
    public static int constant132 = 62;
    public static int constant133 = 20;
    public static int constant134 = 1;
    public static int constant135 = 77;
    public static int constant136 = 54;
    public static int constant137 = 12;
    public static int constant138 = 4;
    public static int constant139 = 50;
    public static int constant140 = 70;
    public static int constant141 = 2;
    public static int constant142 = 2;
    public static int constant143 = 86;
    public static int constant144 = 16;
    public static int constant145 = 17;
    public static int constant146 = 30;
    public static int constant147 = 44;
    public static int constant148 = 5;
    public static int constant149 = 31;
    public static int constant150;
    public static int constant151 = 1;
    /**
     * At 108, this is the largest value in the class; the smallest explicit value is 1, and none
     * is negative. A position of 108 is valid only in an array of 109 or more elements.
     */
    public static int constant152 = 108;
    public static int constant153 = 26;
    public static int constant154 = 4;
    public static int constant155 = 1;
    public static int constant156 = 4;
    public static int constant157 = 48;
    public static int constant158 = 81;
    public static int constant159 = 62;
    public static int constant160 = 43;
    public static int constant161 = 64;
    public static int constant162 = 60;
    public static int constant163 = 1;
    public static int constant164 = 19;
    public static int constant165 = 103;
    public static int constant166 = 2;
    public static int constant167 = 2;
    public static int constant168 = 77;
    public static int constant169 = 65;
    public static int constant170 = 1;
    public static int constant171 = 27;
    /**
     * Default 0, like the other fields without an initializer.
     */
    public static int constant172;
    public static int constant173 = 16;
    public static int constant174 = 79;
    public static int constant175 = 58;
    public static int constant176 = 4;
    public static int constant177 = 25;
    public static int constant178 = 22;
    public static int constant179 = 3;
    public static int constant180;
    public static int constant181 = 22;
    public static int constant182 = 73;
    public static int constant183 = 59;
    public static int constant184;
    /**
     * Default 0, next to constant184, which is also 0.
     */
    public static int constant185;
    public static int constant186 = 74;
    public static int constant187 = 49;
    public static int constant188 = 72;
    public static int constant189 = 75;
    public static int constant190 = 3;
    public static int constant191 = 55;
    public static int constant192 = 1;
    public static int constant193 = 5;
    public static int constant194 = 9;
    public static int constant195 = 34;
    public static int constant196 = 76;
    public static int constant197 = 20;
    public static int constant198 = 18;
    public static int constant199 = 45;
    public static int constant200 = 14;
    public static int constant201 = 26;
    /**
     * Default 0.
     */
    public static int constant202;
    public static int constant203 = 9;
    public static int constant204 = 6;
    public static int constant205 = 12;
    public static int constant206 = 80;
    public static int constant207 = 28;
    public static int constant208 = 1;
    public static int constant209 = 61;
    public static int constant210 = 17;
    public static int constant211 = 27;
    public static int constant212 = 89;
    public static int constant213 = 27;
    public static int constant214 = 5;
    public static int constant215 = 88;
    public static int constant216 = 2;
    public static int constant217 = 58;
    public static int constant218 = 24;
    public static int constant219 = 64;
    public static int constant220 = 4;
    public static int constant221 = 22;
    public static int constant222 = 11;
    public static int constant223 = 97;
    /**
     * Default 0. Every other value in this stretch of fields lies between 2 and 100.
     */
    public static int constant224;
    public static int constant225 = 53;
    public static int constant226 = 24;
    public static int constant227 = 66;
    public static int constant228 = 17;
    public static int constant229 = 82;
    public static int constant230 = 10;
    public static int constant231 = 83;
    public static int constant232 = 38;
    public static int constant233 = 4;
    public static int constant234 = 7;
    public static int constant235 = 3;
    public static int constant236 = 49;
    public static int constant237 = 73;
    public static int constant238 = 25;
    /**
     * Holds 100, one of the few values at or above 100; the others are 101 to 108, spread across
     * constant005, constant152, constant165, constant263, constant264, constant266 and
     * constant279.
     */
    public static int constant239 = 100;
    public static int constant240 = 8;
    public static int constant241 = 4;
    public static int constant242 = 40;
    public static int constant243 = 72;
    public static int constant244 = 9;
    public static int constant245 = 37;
    public static int constant246 = 8;
    public static int constant247 = 83;
    public static int constant248 = 3;
    public static int constant249 = 67;
    public static int constant250 = 9;
    public static int constant251 = 10;
    public static int constant252 = 8;
    public static int constant253 = 5;
    public static int constant254 = 1;
    public static int constant255 = 53;
    public static int constant256 = 55;
    public static int constant257 = 29;
    public static int constant258 = 19;
    public static int constant259 = 46;
    public static int constant260 = 6;
    public static int constant261 = 13;
    public static int constant262 = 1;
    public static int constant263 = 104;
    public static int constant264 = 102;
    public static int constant265 = 26;
    public static int constant266 = 106;
    /**
     * Default 0. This sits between fields holding 106 and 6, which shows that the values follow no
     * ordering by name.
     */
    public static int constant267;
    public static int constant268 = 6;
    public static int constant269 = 44;
    public static int constant270 = 98;
    public static int constant271 = 6;
    public static int constant272 = 54;
    public static int constant273 = 7;
    public static int constant274 = 1;
    public static int constant275 = 6;
    public static int constant276 = 19;
    /**
     * Default 0.
     */
    public static int constant277;
    public static int constant278 = 25;
    public static int constant279 = 101;
    public static int constant280 = 5;
    public static int constant281 = 36;
    public static int constant282 = 81;
    public static int constant283 = 86;
    public static int constant284 = 8;
    public static int constant285 = 2;
    public static int constant286 = 82;
    public static int constant287 = 47;
    public static int constant288 = 45;
    public static int constant289 = 57;
    public static int constant290 = 4;
    public static int constant291 = 80;
    public static int constant292 = 4;
    public static int constant293 = 39;
    public static int constant294 = 5;
    public static int constant295 = 37;
    public static int constant296 = 1;
    public static int constant297 = 20;
    public static int constant298 = 36;
    public static int constant299 = 31;
    public static int constant300 = 91;
    public static int constant301 = 99;
    public static int constant302 = 61;
    public static int constant303 = 93;
    public static int constant304 = 29;
    public static int constant305 = 1;
    public static int constant306 = 47;
    public static int constant307 = 15;
    public static int constant308 = 35;
    public static int constant309 = 24;
    public static int constant310 = 34;
    /**
     * This field and the next both have no initializer, so both read 0.
     */
    public static int constant311;
    public static int constant312;
    public static int constant313 = 95;
    public static int constant314 = 78;
    public static int constant315 = 32;
    public static int constant316 = 10;
    public static int constant317 = 10;
    public static int constant318 = 2;
    public static int constant319 = 21;
    public static int constant320 = 92;
    public static int constant321 = 3;
    public static int constant322 = 8;
    public static int constant323 = 42;
    public static int constant324;
    public static int constant325 = 85;
    public static int constant326 = 1;
    public static int constant327 = 57;
    public static int constant328 = 5;
    /**
     * Default 0, and the last such field before the arrays.
     */
    public static int constant329;
    public static int constant330 = 67;
    public static int constant331 = 7;
    public static int constant332 = 8;
    public static int constant333 = 70;
    /**
     * Final scalar field; its 78 also appears in constant314.
     */
    public static int constant334 = 78;

    /*--------------------------------------------------------------------*/
    /*----------------------------[   属性{整型}集合   ]-----------------------------*/
    /*--------------------------------------------------------------------*/

    public static int[] idList01 = {2130903098, 2130903105, 2130903106, 2130903239, 2130903240, 2130903241, 2130903242, 2130903243, 2130903244, 2130903280, 2130903296, 2130903297, 2130903321, 2130903407, 2130903413, 2130903419, 2130903420, 2130903423, 2130903433, 2130903447, 2130903554, 2130903610, 2130903653, 2130903660, 2130903661, 2130903735, 2130903738, 2130903825, 2130903835};
    /**
     * Has a single element, so 0 is the only valid position. The same value also opens idList36.
     */
    public static int[] idList02 = {16842931};
    /**
     * This single value also appears at position 11 of idList18, idList19 and idList21. A search
     * of any of those finds it there.
     */
    public static int[] idList03 = {16843071};
    /**
     * Six elements, positions 0 to 5. Index 2 yields 2130903204, a value that appears in no other
     * array here.
     */
    public static int[] idList04 = {2130903098, 2130903105, 2130903204, 2130903407, 2130903738, 2130903835};
    /**
     * Only two elements, so any position other than 0 or 1 throws.
     */
    public static int[] idList05 = {2130903340, 2130903434};
    public static int[] idList06 = {16842994, 2130903152, 2130903153, 2130903543, 2130903544, 2130903607, 2130903699, 2130903701};
    /**
     * Its contents are identical to idList56, but each array initializer creates a distinct array
     * object. Writing an element of one leaves the other unchanged.
     */
    public static int[] idList07 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] idList08 = {16842960, 16843161};
    /**
     * Its first element, 16843161, is also the single element of idList57 and the last element of
     * idList08.
     */
    public static int[] idList09 = {16843161, 16843849, 16843850, 16843851};
    public static int[] idList68 = {16843033, 2130903714, 2130903823, 2130903824};
    public static int[] idList11 = {16843074, 2130903820, 2130903821, 2130903822};
    public static int[] idList12 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static int[] idList13 = {16842804, 2130903092, 2130903093, 2130903094, 2130903095, 2130903096, 2130903305, 2130903306, 2130903307, 2130903308, 2130903310, 2130903311, 2130903312, 2130903313, 2130903363, 2130903385, 2130903393, 2130903468, 2130903537, 2130903778, 2130903806};
    /**
     * The largest array in the class, again in ascending order. Its entries start with two small
     * values and then run in mostly consecutive steps, with gaps, through the larger ones. A
     * position taken from elsewhere must be checked against its length before use.
     */
    public static int[] idList14 = {16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903054, 2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903074, 2130903075, 2130903076, 2130903077, 2130903078, 2130903091, 2130903128, 2130903145, 2130903146, 2130903147, 2130903148, 2130903149, 2130903154, 2130903155, 2130903167, 2130903174, 2130903210, 2130903211, 2130903212, 2130903213, 2130903214, 2130903215, 2130903216, 2130903223, 2130903224, 2130903230, 2130903252, 2130903293, 2130903294, 2130903295, 2130903298, 2130903300, 2130903315, 2130903316, 2130903318, 2130903319, 2130903320, 2130903419, 2130903432, 2130903539, 2130903540, 2130903541, 2130903542, 2130903545, 2130903546, 2130903547, 2130903548, 2130903549, 2130903550, 2130903551, 2130903552, 2130903553, 2130903630, 2130903631, 2130903632, 2130903652, 2130903654, 2130903664, 2130903666, 2130903667, 2130903668, 2130903684, 2130903685, 2130903686, 2130903687, 2130903711, 2130903712, 2130903745, 2130903789, 2130903791, 2130903792, 2130903793, 2130903795, 2130903796, 2130903797, 2130903798, 2130903801, 2130903802, 2130903837, 2130903838, 2130903839, 2130903840, 2130903866, 2130903875, 2130903876, 2130903877, 2130903878, 2130903879, 2130903880, 2130903881, 2130903882, 2130903883, 2130903884};
    /**
     * Single element, so only index 0 is valid.
     */
    public static int[] idList15 = {2130903079};
    public static int[] idList16 = {16843173, 16843551, 2130903080};
    public static int[] idList17 = {16843015, 2130903150, 2130903156, 2130903157};
    /**
     * Differs from idList21 in a few places. idList21 adds 16843189, 16843190 and 2130903292,
     * while this array alone ends with 2130903867. Because of the two extra early entries,
     * positions from 13 onward stop lining up: here [13] is 16843551, but idList21[13] is
     * 16843189.
     */
    public static int[] idList18 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903083, 2130903113, 2130903114, 2130903115, 2130903166, 2130903235, 2130903304, 2130903365, 2130903366, 2130903367, 2130903368, 2130903369, 2130903370, 2130903371, 2130903372, 2130903373, 2130903374, 2130903375, 2130903376, 2130903377, 2130903379, 2130903380, 2130903381, 2130903382, 2130903383, 2130903478, 2130903479, 2130903480, 2130903481, 2130903482, 2130903483, 2130903484, 2130903485, 2130903486, 2130903487, 2130903488, 2130903489, 2130903490, 2130903491, 2130903492, 2130903493, 2130903494, 2130903495, 2130903496, 2130903497, 2130903498, 2130903499, 2130903500, 2130903501, 2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511, 2130903512, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517, 2130903518, 2130903519, 2130903521, 2130903522, 2130903523, 2130903524, 2130903525, 2130903526, 2130903527, 2130903528, 2130903601, 2130903602, 2130903638, 2130903646, 2130903854, 2130903856, 2130903867};
    /**
     * Shares long runs with idList18 but adds values such as 16842965 to 16842969, so a position
     * valid in one array generally picks a different id in the other.
     */
    public static int[] idList19 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130903113, 2130903114, 2130903115, 2130903166, 2130903232, 2130903235, 2130903365, 2130903366, 2130903367, 2130903368, 2130903369, 2130903370, 2130903371, 2130903372, 2130903373, 2130903374, 2130903375, 2130903376, 2130903377, 2130903379, 2130903380, 2130903381, 2130903382, 2130903383, 2130903470, 2130903478, 2130903479, 2130903480, 2130903481, 2130903482, 2130903483, 2130903484, 2130903485, 2130903486, 2130903487, 2130903488, 2130903489, 2130903490, 2130903491, 2130903492, 2130903493, 2130903494, 2130903495, 2130903496, 2130903497, 2130903498, 2130903499, 2130903500, 2130903501, 2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511, 2130903512, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517, 2130903518, 2130903519, 2130903521, 2130903522, 2130903523, 2130903524, 2130903525, 2130903526, 2130903527, 2130903528, 2130903531};
    public static int[] idList20 = {2130903237, 2130903650};
    /**
     * Positions 0 to 12 hold the same values as idList18, so index 11 yields 16843071 in both
     * arrays. From position 13 on, the two arrays diverge.
     */
    public static int[] idList21 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903083, 2130903113, 2130903114, 2130903115, 2130903166, 2130903235, 2130903292, 2130903304, 2130903365, 2130903366, 2130903367, 2130903368, 2130903369, 2130903370, 2130903371, 2130903372, 2130903373, 2130903374, 2130903375, 2130903376, 2130903377, 2130903379, 2130903380, 2130903381, 2130903382, 2130903383, 2130903478, 2130903479, 2130903480, 2130903481, 2130903482, 2130903483, 2130903484, 2130903485, 2130903486, 2130903487, 2130903488, 2130903489, 2130903490, 2130903491, 2130903492, 2130903493, 2130903494, 2130903495, 2130903496, 2130903497, 2130903498, 2130903499, 2130903500, 2130903501, 2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511, 2130903512, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517, 2130903518, 2130903519, 2130903521, 2130903522, 2130903523, 2130903524, 2130903525, 2130903526, 2130903527, 2130903528, 2130903601, 2130903602, 2130903638, 2130903646, 2130903854, 2130903856};
    public static int[] idList22 = {2130903090, 2130903274, 2130903275, 2130903276, 2130903277, 2130903278, 2130903279, 2130903281, 2130903282};
    public static int[] idList70 = {2130903088, 2130903089, 2130903112, 2130903209, 2130903309, 2130903398, 2130903710, 2130903810};
    public static int[] idList24 = {2130903386, 2130903387, 2130903388, 2130903389, 2130903390, 2130903391};
    public static int[] idList25 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903384, 2130903392, 2130903393, 2130903394, 2130903861};
    public static int[] idList26 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    /**
     * Starts with 16843173, which is also the first element of idList16.
     */
    public static int[] idList27 = {16843173, 16844052};
    public static int[] idList28 = {2130903082, 2130903144, 2130903251, 2130903271, 2130903622, 2130903676, 2130903677, 2130903678, 2130903869};
    /**
     * Holds 18 ids. The opening run 16843551 to 16843560 is complete here, whereas idList30 and
     * idList32 skip 16843552 and 16843553.
     */
    public static int[] idList29 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903273, 2130903396, 2130903601, 2130903603, 2130903854, 2130903856};
    /**
     * Twenty elements, matching idList32 at positions 0 to 15. At position 16 this array holds
     * 2130903871 while idList32 holds 2130903870, so the same index yields different ids from
     * position 16 on.
     */
    public static int[] idList30 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903273, 2130903396, 2130903601, 2130903603, 2130903854, 2130903856, 2130903871, 2130903872, 2130903873, 2130903874};
    public static int[] idList31 = {2130903273, 2130903304, 2130903396, 2130903463, 2130903603, 2130903638, 2130903641, 2130903642, 2130903643, 2130903644, 2130903704, 2130903854};
    /**
     * Twenty elements, ending at 2130903873 where idList30 ends at 2130903874. This makes the last
     * position, 19, differ by one id between the two arrays.
     */
    public static int[] idList32 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903273, 2130903396, 2130903601, 2130903603, 2130903854, 2130903856, 2130903870, 2130903871, 2130903872, 2130903873};
    public static int[] idList69 = {2130903396, 2130903603, 2130903604, 2130903605, 2130903615, 2130903617, 2130903618, 2130903858, 2130903859, 2130903860};
    /**
     * This array jumps from 2130903508 straight to 2130903510, while idList18 includes 2130903509
     * in between. Positions past that point therefore shift by one relative to the same run in
     * other arrays.
     */
    public static int[] idList34 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130903113, 2130903114, 2130903115, 2130903166, 2130903235, 2130903478, 2130903479, 2130903480, 2130903481, 2130903482, 2130903483, 2130903484, 2130903485, 2130903486, 2130903487, 2130903488, 2130903489, 2130903490, 2130903491, 2130903492, 2130903493, 2130903494, 2130903495, 2130903496, 2130903497, 2130903498, 2130903499, 2130903500, 2130903501, 2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903510, 2130903511, 2130903512, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517, 2130903518, 2130903519, 2130903521, 2130903522, 2130903523, 2130903524, 2130903525, 2130903526, 2130903527, 2130903528, 2130903581, 2130903585, 2130903589, 2130903591};
    public static int[] idList35 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130903297, 2130903299, 2130903587, 2130903695};
    public static int[] idList36 = {16842931, 16842996, 16842997, 16843137};
    public static int[] idList37 = {16843436, 16843437};
    public static int[] idList38 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * Starts at 16842754, which is smaller than the first element of most arrays here; only
     * idList65 begins lower.
     */
    public static int[] idList39 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903053, 2130903071, 2130903073, 2130903081, 2130903238, 2130903429, 2130903430, 2130903614, 2130903694, 2130903842};
    public static int[] idList40 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903658, 2130903733};
    public static int[] idList41 = {2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597};
    public static int[] idList42 = {2130903083, 2130903304, 2130903600, 2130903602, 2130903638, 2130903854};
    public static int[] idList43 = {2130903616, 2130903619};
    public static int[] idList44 = {2130903086, 2130903272, 2130903470, 2130903598, 2130903601, 2130903697};
    public static int[] idList45 = {2130903287, 2130903471};
    public static int[] idList46 = {2130903775, 2130903776, 2130903777};
    public static int[] idList47 = {2130903196, 2130903774};
    /**
     * Twelve ids, all in the upper range, with none below 2130903000.
     */
    public static int[] idList48 = {2130903301, 2130903302, 2130903303, 2130903536, 2130903577, 2130903584, 2130903606, 2130903612, 2130903620, 2130903843, 2130903844, 2130903845};
    public static int[] idList71 = {16843126, 16843465, 2130903621};
    /**
     * Single element, so only index 0 is valid.
     */
    public static int[] idList50 = {2130903722};
    public static int[] idList51 = {16842972, 16843551, 2130903509, 2130903601, 2130903867};
    public static int[] idList52 = {2130903623, 2130903629};
    /**
     * Seventeen ids in ascending order, of which four are in the lower range and thirteen in the
     * upper.
     */
    public static int[] idList53 = {16842970, 16843039, 16843296, 16843364, 2130903197, 2130903231, 2130903288, 2130903403, 2130903431, 2130903469, 2130903662, 2130903663, 2130903682, 2130903683, 2130903734, 2130903742, 2130903868};
    public static int[] idList54 = {16842930, 16843126, 16843131, 16843362, 2130903653};
    public static int[] idList55 = {16842960, 2130903236};
    /**
     * Same contents as idList07 but a separate array. Code that compares the two with == sees them
     * as different, while java.util.Arrays.equals sees them as equal.
     */
    public static int[] idList56 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Single element, and that value also appears in idList08 and idList09.
     */
    public static int[] idList57 = {16843161};
    /**
     * Single element, so only index 0 is valid.
     */
    public static int[] idList58 = {2130903289};
    public static int[] idList59 = {16843044, 16843045, 16843074, 2130903698, 2130903713, 2130903743, 2130903744, 2130903746, 2130903814, 2130903815, 2130903816, 2130903846, 2130903851, 2130903852};
    /**
     * Sixteen ids. Its last four, 2130903385, 2130903393, 2130903778 and 2130903806, also appear
     * in idList13, though not next to each other there.
     */
    public static int[] idList60 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903385, 2130903393, 2130903778, 2130903806};
    public static int[] idList61 = {16842927, 16843072, 2130903151, 2130903205, 2130903206, 2130903239, 2130903240, 2130903241, 2130903242, 2130903243, 2130903244, 2130903554, 2130903555, 2130903579, 2130903588, 2130903608, 2130903609, 2130903653, 2130903735, 2130903736, 2130903737, 2130903825, 2130903827, 2130903828, 2130903829, 2130903830, 2130903831, 2130903832, 2130903833, 2130903834};
    /**
     * Eleven ids that equal, element for element, the run in idList18 that starts at 16843552 and
     * ends at 16843840. Keeping the two in step means editing both arrays.
     */
    public static int[] idList62 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
    public static int[] idList63 = {16842960, 2130903097, 2130903233, 2130903234, 2130903317, 2130903471, 2130903599, 2130903638, 2130903716, 2130903853, 2130903855};
    public static int[] idList64 = {2130903236, 2130903670, 2130903671, 2130903672, 2130903673};
    /**
     * Starts with 16842752, the smallest value in any array in the class.
     */
    public static int[] idList65 = {16842752, 16842970, 2130903625, 2130903628, 2130903808};
    public static int[] idList66 = {16842964, 2130903107, 2130903108};
    /**
     * Last array, with three ids. Its first, 16842960, also appears in idList08, idList38,
     * idList55 and idList63, and its second opens idList06.
     */
    public static int[] idList67 = {16842960, 16842994, 16842995};
}
