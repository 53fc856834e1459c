/*
 * Holds only public static data: int arrays of attribute ids, and int positions that each name one
 * slot inside such an array. Every non-empty array lists its smaller framework ids (around 16.8
 * million) before its app ids (from 2130903040 up), each group in ascending order. A position
 * field means something only next to the array it was counted in, and nothing here records which
 * array that is. Inserting or removing an id shifts the slot of every later id, so an array and
 * the positions counted in it must change together. No code runs here apart from the static
 * initializers.
 */
package app.res3;

/**
 * Styleable attribute arrays (framework and app attribute ids) and the
 * positions of single attributes within them.
 */
public abstract class ResourceIds {

	/**
	 * This field has no initializer, so Java sets it to 0, the first slot. The same holds for
	 * every other position field declared without a value. None of these fields is final, so none
	 * is a compile-time constant. Readers fetch the current value at run time, and the fields
	 * cannot be used as case labels in a switch.
	 */
	public static int attrIndex001;
	/**
	 * Positions are zero-based. The value 2 means the third id of its array, so that array needs
	 * at least three entries. The same number turns up in many fields because equal slots in
	 * different arrays are unrelated to each other.
	 */
	public static int attrIndex002 = 2;
	public static int attrIndex003 = 5;
	/**
	 * A slot of 24 exists only in arrays with at least 25 entries. Here that means attrs01 (29),
	 * attrs18 (125), attrs25 (41), attrs84 (25), attrs87 (62) and attrs89 (30). In attrs84 it is
	 * the last slot.
	 */
	public static int attrIndex004 = 24;
	public static int attrIndex005 = 2;
	public static int attrIndex006 = 4;
	public static int attrIndex007 = 16;
	public static int attrIndex008 = 3;
	public static int attrIndex009 = 1;
	public static int attrIndex010 = 4;
	/**
	 * Slot 29 exists only in attrs18, attrs25, attrs87 and attrs89. It is the last slot of
	 * attrs89. In attrs01, which has 29 entries, the highest slot is 28, so reading slot 29 there
	 * would throw ArrayIndexOutOfBoundsException.
	 */
	public static int attrIndex011 = 29;
	public static int attrIndex012 = 7;
	public static int attrIndex013 = 2;
	public static int attrIndex014 = 23;
	public static int attrIndex015 = 11;
	public static int attrIndex016;
	public static int attrIndex017 = 4;
	public static int attrIndex018 = 1;
	public static int attrIndex019 = 2;
	public static int attrIndex020 = 25;
	public static int attrIndex021 = 6;
	public static int attrIndex022 = 2;
	public static int attrIndex023 = 3;
	public static int attrIndex024 = 6;
	public static int attrIndex025 = 34;
	public static int attrIndex026 = 2;
	public static int attrIndex027 = 5;
	public static int attrIndex028 = 10;
	public static int attrIndex029 = 2;
	public static int attrIndex030 = 19;
	public static int attrIndex031 = 1;
	public static int attrIndex032;
	public static int attrIndex033 = 24;
	public static int attrIndex034;
	/**
	 * Slot 38 fits only arrays with 39 or more entries. Among the arrays below, only attrs18,
	 * attrs25 and attrs87 qualify.
	 */
	public static int attrIndex035 = 38;
	public static int attrIndex036 = 9;
	public static int attrIndex037 = 32;
	public static int attrIndex038 = 30;
	public static int attrIndex039 = 18;
	/**
	 * Slot 43 needs at least 44 entries. That rules out attrs25, whose last slot is 40, and leaves
	 * only attrs18 and attrs87.
	 */
	public static int attrIndex040 = 43;
	public static int attrIndex041 = 3;
	public static int attrIndex042 = 16;
	public static int attrIndex043 = 1;
	public static int attrIndex044 = 4;
	public static int attrIndex045 = 7;
	public static int attrIndex046 = 3;
	public static int attrIndex047 = 36;
	public static int attrIndex048 = 16;
	public static int attrIndex049 = 12;
	/**
	 * Slot 50 and every other position above 40 can only index attrs18 or attrs87. These are the
	 * two arrays with more than 41 entries.
	 */
	public static int attrIndex050 = 50;
	public static int attrIndex051 = 11;
	public static int attrIndex052 = 18;
	public static int attrIndex053 = 6;
	public static int attrIndex054 = 4;
	public static int attrIndex055 = 6;
	public static int attrIndex056 = 9;
	public static int attrIndex057 = 3;
	public static int attrIndex058;
	public static int attrIndex059 = 5;
	public static int attrIndex060 = 39;
	public static int attrIndex061 = 2;
	public static int attrIndex062 = 33;
	public static int attrIndex063 = 5;
	public static int attrIndex064 = 14;
	public static int attrIndex065 = 2;
	public static int attrIndex066 = 7;
	public static int attrIndex067 = 12;
	public static int attrIndex068 = 9;
	public static int attrIndex069 = 4;
	public static int attrIndex070 = 7;
	public static int attrIndex071;
	public static int attrIndex072 = 1;
	public static int attrIndex073 = 3;
	public static int attrIndex074 = 2;
	public static int attrIndex075 = 4;
	public static int attrIndex076 = 20;
	public static int attrIndex077 = 6;
	public static int attrIndex078 = 4;
	public static int attrIndex079 = 20;
	public static int attrIndex080;
	public static int attrIndex081;
	public static int attrIndex082 = 17;
	public static int attrIndex083 = 5;
	public static int attrIndex084 = 1;
	public static int attrIndex085 = 10;
	public static int attrIndex086 = 9;
	public static int attrIndex087 = 9;
	public static int attrIndex088 = 31;
	public static int attrIndex089;
	public static int attrIndex090 = 8;
	public static int attrIndex091 = 26;
	public static int attrIndex092;
	public static int attrIndex093 = 3;
	public static int attrIndex094 = 19;
	public static int attrIndex095 = 7;
	public static int attrIndex096 = 3;
	public static int attrIndex097 = 16;
	public static int attrIndex098 = 3;
	public static int attrIndex099 = 37;
	public static int attrIndex100 = 2;
	public static int attrIndex101 = 34;
	public static int attrIndex102 = 1;
	public static int attrIndex103 = 5;
	public static int attrIndex104 = 42;
	public static int attrIndex105 = 1;
	public static int attrIndex106;
	public static int attrIndex107 = 8;
	public static int attrIndex108;
	/**
	 * Slot 60 is the second-to-last slot of attrs87, which has 62 entries, numbered 0 to 61.
	 */
	public static int attrIndex109 = 60;
	public static int attrIndex110 = 7;
	public static int attrIndex111;
	public static int attrIndex112 = 4;
	public static int attrIndex113 = 27;
	public static int attrIndex114 = 2;
	public static int attrIndex115 = 12;
	public static int attrIndex116 = 14;
	public static int attrIndex117 = 1;
	public static int attrIndex118 = 20;
	public static int attrIndex119 = 5;
	public static int attrIndex120 = 3;
	public static int attrIndex121 = 6;
	public static int attrIndex122 = 8;
	public static int attrIndex123;
	public static int attrIndex124 = 13;
	public static int attrIndex125 = 1;
	public static int attrIndex126 = 19;
	public static int attrIndex127;
	public static int attrIndex128 = 15;
	public static int attrIndex129;
	public static int attrIndex130 = 33;
	public static int attrIndex131 = 1;
	public static int attrIndex132;
	public static int attrIndex133 = 38;
	public static int attrIndex134 = 1;
	public static int attrIndex135 = 10;
	public static int attrIndex136 = 10;
	/**
	 * Slot 59 again fits only attrs18 or attrs87.
	 */
	public static int attrIndex137 = 59;
	public static int attrIndex138 = 5;
	public static int attrIndex139 = 7;
	public static int attrIndex140 = 1;
	public static int attrIndex141 = 9;
	public static int attrIndex142 = 9;
	public static int attrIndex143 = 2;
	public static int attrIndex144 = 3;
	public static int attrIndex145 = 9;
	public static int attrIndex146 = 41;
	public static int attrIndex147 = 5;
	public static int attrIndex148 = 8;
	public static int attrIndex149 = 16;
	/**
	 * Slot 61 is the largest position in this class. It is the final slot of attrs87 and lies well
	 * inside attrs18.
	 */
	public static int attrIndex150 = 61;
	public static int attrIndex151 = 13;
	public static int attrIndex152 = 5;
	public static int attrIndex153 = 6;
	public static int attrIndex154 = 10;
	public static int attrIndex155 = 3;
	public static int attrIndex156 = 11;
	public static int attrIndex157 = 1;
	public static int attrIndex158 = 40;
	public static int attrIndex159 = 40;
	public static int attrIndex160 = 2;
	public static int attrIndex161 = 2;
	public static int attrIndex162 = 15;
	public static int attrIndex163 = 14;
	public static int attrIndex164 = 14;
	public static int attrIndex165 = 4;
	public static int attrIndex166 = 1;
	public static int attrIndex167 = 2;
	public static int attrIndex168 = 21;
	public static int attrIndex169 = 7;
	public static int attrIndex170 = 7;
	public static int attrIndex171 = 8;
	public static int attrIndex172 = 3;
	public static int attrIndex173 = 13;
	public static int attrIndex174 = 10;
	public static int attrIndex175 = 25;
	public static int attrIndex176 = 3;
	public static int attrIndex177 = 9;
	public static int attrIndex178;
	public static int attrIndex179 = 14;
	public static int attrIndex180 = 11;
	public static int attrIndex181 = 18;
	public static int attrIndex182 = 51;
	public static int attrIndex183 = 5;
	public static int attrIndex184;
	public static int attrIndex185 = 7;
	public static int attrIndex186 = 3;
	public static int attrIndex187 = 8;
	public static int attrIndex188 = 28;
	public static int attrIndex189 = 1;
	public static int attrIndex190 = 21;
	public static int attrIndex191 = 15;
	public static int attrIndex192 = 56;
	public static int attrIndex193 = 12;
	public static int attrIndex194 = 8;
	public static int attrIndex195 = 1;
	public static int attrIndex196 = 28;
	public static int attrIndex197 = 12;
	public static int attrIndex198 = 4;
	public static int attrIndex199;
	public static int attrIndex200;
	public static int attrIndex201 = 2;
	public static int attrIndex202;
	public static int attrIndex203 = 1;
	public static int attrIndex204 = 5;
	public static int attrIndex205 = 1;
	public static int attrIndex206 = 2;
	public static int attrIndex207 = 6;
	public static int attrIndex208 = 30;
	public static int attrIndex209 = 1;
	public static int attrIndex210 = 1;
	public static int attrIndex211 = 7;
	public static int attrIndex212 = 2;
	public static int attrIndex213 = 5;
	public static int attrIndex214 = 10;
	public static int attrIndex215 = 4;
	public static int attrIndex216 = 2;
	public static int attrIndex217 = 8;
	public static int attrIndex218 = 44;
	public static int attrIndex219 = 1;
	public static int attrIndex220 = 6;
	public static int attrIndex221 = 9;
	public static int attrIndex222 = 15;
	public static int attrIndex223 = 8;
	public static int attrIndex224 = 15;
	public static int attrIndex225 = 36;
	public static int attrIndex226;
	public static int attrIndex227 = 11;
	public static int attrIndex228 = 10;
	public static int attrIndex229;
	public static int attrIndex230 = 8;
	public static int attrIndex231 = 54;
	public static int attrIndex232 = 57;
	public static int attrIndex233 = 2;
	public static int attrIndex234 = 4;
	public static int attrIndex235 = 7;
	public static int attrIndex236 = 48;
	public static int attrIndex237 = 45;
	public static int attrIndex238 = 16;
	public static int attrIndex239;
	public static int attrIndex240 = 8;
	public static int attrIndex241 = 17;
	public static int attrIndex242 = 8;
	public static int attrIndex243 = 4;
	public static int attrIndex244 = 39;
	public static int attrIndex245 = 29;
	public static int attrIndex246 = 7;
	public static int attrIndex247 = 35;
	public static int attrIndex248;
	public static int attrIndex249 = 3;
	public static int attrIndex250 = 6;
	public static int attrIndex251 = 3;
	public static int attrIndex252 = 1;
	public static int attrIndex253;
	public static int attrIndex254 = 31;
	public static int attrIndex255 = 11;
	public static int attrIndex256 = 2;
	public static int attrIndex257 = 16;
	public static int attrIndex258 = 15;
	public static int attrIndex259 = 12;
	public static int attrIndex260;
	public static int attrIndex261 = 6;
	public static int attrIndex262;
	public static int attrIndex263 = 2;
	public static int attrIndex264 = 22;
	public static int attrIndex265 = 1;
	public static int attrIndex266 = 15;
	public static int attrIndex267 = 1;
	public static int attrIndex268;
	public static int attrIndex269 = 4;
	public static int attrIndex270 = 19;
	public static int attrIndex271;
	public static int attrIndex272 = 12;
	public static int attrIndex273;
	public static int attrIndex274 = 1;
	public static int attrIndex275 = 18;
	public static int attrIndex276 = 20;
	public static int attrIndex277 = 5;
	public static int attrIndex278 = 47;
	public static int attrIndex279 = 24;
	public static int attrIndex280 = 7;
	public static int attrIndex281 = 14;
	public static int attrIndex282 = 3;
	public static int attrIndex283 = 1;
	/**
	 * Slot 58 is valid only in attrs18 or attrs87. Shortening either array below 59 entries leaves
	 * any use of this value out of range.
	 */
	public static int attrIndex284 = 58;
	public static int attrIndex285 = 9;
	public static int attrIndex286 = 1;
	public static int attrIndex287 = 21;
	public static int attrIndex288 = 8;
	public static int attrIndex289 = 35;
	public static int attrIndex290 = 5;
	public static int attrIndex291 = 6;
	public static int attrIndex292 = 1;
	public static int attrIndex293 = 6;
	public static int attrIndex294 = 1;
	public static int attrIndex295 = 1;
	public static int attrIndex296 = 9;
	public static int attrIndex297 = 4;
	public static int attrIndex298 = 11;
	public static int attrIndex299 = 22;
	public static int attrIndex300 = 20;
	public static int attrIndex301 = 22;
	public static int attrIndex302 = 3;
	public static int attrIndex303 = 27;
	public static int attrIndex304 = 23;
	public static int attrIndex305 = 11;
	public static int attrIndex306 = 26;
	public static int attrIndex307 = 12;
	public static int attrIndex308 = 2;
	public static int attrIndex309 = 18;
	public static int attrIndex310 = 16;
	public static int attrIndex311 = 7;
	public static int attrIndex312 = 14;
	public static int attrIndex313 = 1;
	public static int attrIndex314 = 8;
	public static int attrIndex315 = 7;
	public static int attrIndex316;
	public static int attrIndex317;
	public static int attrIndex318 = 3;
	public static int attrIndex319 = 1;
	public static int attrIndex320 = 4;
	public static int attrIndex321 = 11;
	public static int attrIndex322 = 6;
	public static int attrIndex323 = 2;
	public static int attrIndex324 = 2;
	public static int attrIndex325 = 19;
	public static int attrIndex326 = 46;
	public static int attrIndex327 = 32;
	public static int attrIndex328 = 1;
	public static int attrIndex329;
	public static int attrIndex330 = 6;
	public static int attrIndex331;
	public static int attrIndex332;
	public static int attrIndex333 = 17;
	public static int attrIndex334 = 9;
	public static int attrIndex335 = 3;
	public static int attrIndex336 = 14;
	public static int attrIndex337 = 2;
	public static int attrIndex338 = 2;
	public static int attrIndex339 = 3;
	public static int attrIndex340;
	public static int attrIndex341 = 3;
	public static int attrIndex342 = 5;
	public static int attrIndex343 = 13;
	public static int attrIndex344 = 8;
	public static int attrIndex345 = 9;
	public static int attrIndex346 = 17;
	public static int attrIndex347 = 4;
	public static int attrIndex348 = 11;
	public static int attrIndex349 = 6;
	public static int attrIndex350 = 10;
	public static int attrIndex351 = 10;
	public static int attrIndex352 = 4;
	public static int attrIndex353 = 12;
	public static int attrIndex354 = 1;
	public static int attrIndex355 = 15;
	public static int attrIndex356 = 7;
	public static int attrIndex357 = 6;
	public static int attrIndex358 = 17;
	public static int attrIndex359 = 5;
	public static int attrIndex360 = 13;
	public static int attrIndex361 = 9;
	public static int attrIndex362 = 8;
	public static int attrIndex363 = 6;
	public static int attrIndex364 = 23;
	public static int attrIndex365 = 6;
	public static int attrIndex366 = 10;
	public static int attrIndex367 = 49;
	public static int attrIndex368;
	public static int attrIndex369 = 5;
	public static int attrIndex370 = 5;
	public static int attrIndex371 = 13;
	public static int attrIndex372;
	public static int attrIndex373 = 13;
	public static int attrIndex374 = 4;
	public static int attrIndex375 = 3;
	public static int attrIndex376 = 5;
	public static int attrIndex377 = 10;
	public static int attrIndex378 = 2;
	public static int attrIndex379 = 6;
	public static int attrIndex380 = 4;
	public static int attrIndex381 = 55;
	/**
	 * This is the last of the 382 position fields. The numbers in their names are a running count
	 * and say nothing about the slot value or which array a field belongs to.
	 */
	public static int attrIndex382 = 4;

	/**
	 * The arrays are public, non-final and mutable, and every reader shares the same object.
	 * Writing an element or reassigning the field affects all code that reads it. This array has
	 * 29 app ids and no framework ids, so its slots run from 0 to 28.
	 */
	public static int[] attrs01 = { 2130903098 , 2130903105 , 2130903106 , 2130903239 , 2130903240 , 2130903241 , 2130903242 , 2130903243 , 2130903244 , 2130903280 , 2130903296 , 2130903297 , 2130903321 , 2130903407 , 2130903413 , 2130903419 , 2130903420 , 2130903423 , 2130903433 , 2130903447 , 2130903554 , 2130903610 , 2130903653 , 2130903660 , 2130903661 , 2130903735 , 2130903738 , 2130903825 , 2130903835 };
	/**
	 * This array has a single id, so slot 0 is its only valid position. Any position above 0 used
	 * with it throws ArrayIndexOutOfBoundsException.
	 */
	public static int[] attrs02 = { 16842931 };
	public static int[] attrs03 = { 16843071 };
	/**
	 * The array is empty but not null: its length reads 0, and any indexed read throws
	 * ArrayIndexOutOfBoundsException, even at slot 0.
	 */
	public static int[] attrs04 = {  };
	public static int[] attrs05 = { 2130903098 , 2130903105 , 2130903204 , 2130903407 , 2130903738 , 2130903835 };
	public static int[] attrs06 = { 2130903340 , 2130903434 };
	/**
	 * The one framework id sits at slot 0, so the app ids begin at slot 1. In general, an app id's
	 * slot is the number of framework ids plus its rank among the app ids.
	 */
	public static int[] attrs07 = { 16842994 , 2130903152 , 2130903153 , 2130903543 , 2130903544 , 2130903607 , 2130903699 , 2130903701 };
	/**
	 * This array holds the same six ids in the same order as attrs79. The two are still separate
	 * objects, so == between them is false, and writing into one leaves the other unchanged.
	 */
	public static int[] attrs08 = { 16843036 , 16843156 , 16843157 , 16843158 , 16843532 , 16843533 };
	public static int[] attrs09 = { 16842960 , 16843161 };
	public static int[] attrs10 = { 16843161 , 16843849 , 16843850 , 16843851 };
	public static int[] attrs11 = { 16842964 , 16843919 , 16844096 , 2130903321 , 2130903341 , 2130903534 , 2130903535 , 2130903729 };
	public static int[] attrs12 = { 2130903723 , 2130903724 , 2130903726 , 2130903727 };
	public static int[] attrs13 = { 2130903532 , 2130903533 };
	public static int[] attrs14 = { 16843033 , 2130903714 , 2130903823 , 2130903824 };
	public static int[] attrs15 = { 16843074 , 2130903820 , 2130903821 , 2130903822 };
	public static int[] attrs16 = { 16842804 , 16843117 , 16843118 , 16843119 , 16843120 , 16843666 , 16843667 };
	/**
	 * Slot 0 holds the framework id 16842804, the same one that leads attrs16, attrs25, attrs88
	 * and attrs90. The 20 app ids follow at slots 1 to 20.
	 */
	public static int[] attrs17 = { 16842804 , 2130903092 , 2130903093 , 2130903094 , 2130903095 , 2130903096 , 2130903305 , 2130903306 , 2130903307 , 2130903308 , 2130903310 , 2130903311 , 2130903312 , 2130903313 , 2130903363 , 2130903385 , 2130903393 , 2130903468 , 2130903537 , 2130903778 , 2130903806 };
	/**
	 * This is the longest array here, with 125 entries numbered 0 to 124. Its two framework ids
	 * take slots 0 and 1, so its first app id, 2130903040, is at slot 2.
	 */
	public static int[] attrs18 = { 16842839 , 16842926 , 2130903040 , 2130903041 , 2130903042 , 2130903043 , 2130903044 , 2130903045 , 2130903046 , 2130903047 , 2130903048 , 2130903049 , 2130903050 , 2130903051 , 2130903052 , 2130903054 , 2130903055 , 2130903056 , 2130903057 , 2130903058 , 2130903059 , 2130903060 , 2130903061 , 2130903062 , 2130903063 , 2130903064 , 2130903065 , 2130903066 , 2130903067 , 2130903068 , 2130903069 , 2130903070 , 2130903074 , 2130903075 , 2130903076 , 2130903077 , 2130903078 , 2130903091 , 2130903128 , 2130903145 , 2130903146 , 2130903147 , 2130903148 , 2130903149 , 2130903154 , 2130903155 , 2130903167 , 2130903174 , 2130903210 , 2130903211 , 2130903212 , 2130903213 , 2130903214 , 2130903215 , 2130903216 , 2130903223 , 2130903224 , 2130903230 , 2130903252 , 2130903293 , 2130903294 , 2130903295 , 2130903298 , 2130903300 , 2130903315 , 2130903316 , 2130903318 , 2130903319 , 2130903320 , 2130903419 , 2130903432 , 2130903539 , 2130903540 , 2130903541 , 2130903542 , 2130903545 , 2130903546 , 2130903547 , 2130903548 , 2130903549 , 2130903550 , 2130903551 , 2130903552 , 2130903553 , 2130903630 , 2130903631 , 2130903632 , 2130903652 , 2130903654 , 2130903664 , 2130903666 , 2130903667 , 2130903668 , 2130903684 , 2130903685 , 2130903686 , 2130903687 , 2130903711 , 2130903712 , 2130903745 , 2130903789 , 2130903791 , 2130903792 , 2130903793 , 2130903795 , 2130903796 , 2130903797 , 2130903798 , 2130903801 , 2130903802 , 2130903837 , 2130903838 , 2130903839 , 2130903840 , 2130903866 , 2130903875 , 2130903876 , 2130903877 , 2130903878 , 2130903879 , 2130903880 , 2130903881 , 2130903882 , 2130903883 , 2130903884 };
	public static int[] attrs19 = { 2130903099 , 2130903109 , 2130903111 , 2130903421 , 2130903580 , 2130903613 , 2130903865 };
	/**
	 * The last three ids here are exactly the contents of attrs44. The id 2130903624 sits at slot
	 * 8 in this array but at slot 0 in attrs44, so a position counted in one array points to a
	 * different attribute in the other.
	 */
	public static int[] attrs20 = { 2130903107 , 2130903321 , 2130903351 , 2130903352 , 2130903353 , 2130903354 , 2130903355 , 2130903414 , 2130903624 , 2130903626 , 2130903627 };
	public static int[] attrs21 = { 2130903107 , 2130903321 , 2130903439 , 2130903442 , 2130903444 , 2130903445 , 2130903448 , 2130903460 , 2130903461 , 2130903462 , 2130903467 , 2130903588 };
	public static int[] attrs22 = { 16843840 , 2130903107 , 2130903118 , 2130903119 , 2130903120 , 2130903121 , 2130903122 , 2130903124 , 2130903125 , 2130903126 , 2130903399 , 2130903689 , 2130903692 };
	public static int[] attrs23 = { 2130903079 };
	public static int[] attrs24 = { 16843071 , 16843072 , 2130903158 , 2130903159 , 2130903160 , 2130903162 , 2130903163 , 2130903164 , 2130903245 , 2130903246 , 2130903247 , 2130903248 , 2130903249 };
	/**
	 * This array has 41 entries. Its six framework ids fill slots 0 to 5, and the app ids fill
	 * slots 6 to 40.
	 */
	public static int[] attrs25 = { 16842804 , 16842904 , 16842923 , 16843039 , 16843087 , 16843237 , 2130903170 , 2130903171 , 2130903172 , 2130903173 , 2130903175 , 2130903176 , 2130903177 , 2130903179 , 2130903180 , 2130903181 , 2130903182 , 2130903183 , 2130903184 , 2130903185 , 2130903190 , 2130903191 , 2130903192 , 2130903194 , 2130903197 , 2130903198 , 2130903199 , 2130903200 , 2130903201 , 2130903202 , 2130903203 , 2130903332 , 2130903412 , 2130903424 , 2130903428 , 2130903675 , 2130903689 , 2130903692 , 2130903696 , 2130903803 , 2130903807 };
	public static int[] attrs26 = { 2130903169 , 2130903186 , 2130903187 , 2130903188 , 2130903688 , 2130903702 , 2130903703 };
	public static int[] attrs27 = { 2130903207 , 2130903208 , 2130903250 , 2130903342 , 2130903343 , 2130903344 , 2130903345 , 2130903346 , 2130903347 , 2130903348 , 2130903583 , 2130903679 , 2130903681 , 2130903730 , 2130903825 , 2130903826 , 2130903836 };
	public static int[] attrs28 = { 2130903476 , 2130903477 };
	public static int[] attrs29 = { 16843173 , 16843551 , 2130903080 };
	public static int[] attrs30 = { 16843015 , 2130903150 , 2130903156 , 2130903157 };
	public static int[] attrs31 = { 2130903464 , 2130903728 };
	public static int[] attrs32 = { 16842931 , 2130903473 , 2130903474 , 2130903475 , 2130903520 , 2130903529 , 2130903530 };
	public static int[] attrs33 = { 2130903088 , 2130903089 , 2130903112 , 2130903209 , 2130903309 , 2130903398 , 2130903710 , 2130903810 };
	public static int[] attrs34 = { 2130903321 , 2130903349 , 2130903412 , 2130903696 , 2130903700 };
	/**
	 * This array is attrs37 with 2130903117 appended. Appending leaves the slot of 2130903116 at 0
	 * in both, whereas inserting ahead of it would not.
	 */
	public static int[] attrs35 = { 2130903116 , 2130903117 };
	public static int[] attrs36 = { 16842766 , 2130903107 , 2130903108 , 2130903127 , 2130903321 , 2130903332 , 2130903356 , 2130903357 , 2130903412 , 2130903422 , 2130903582 , 2130903659 , 2130903675 , 2130903689 , 2130903692 , 2130903696 , 2130903862 };
	public static int[] attrs37 = { 2130903116 };
	public static int[] attrs38 = { 2130903456 , 2130903538 };
	public static int[] attrs39 = { 2130903386 , 2130903387 , 2130903388 , 2130903389 , 2130903390 , 2130903391 };
	public static int[] attrs40 = { 16844082 , 16844083 , 16844095 , 16844143 , 16844144 , 2130903384 , 2130903392 , 2130903393 , 2130903394 , 2130903861 };
	public static int[] attrs41 = { 16843017 , 16843264 , 2130903395 };
	public static int[] attrs42 = { 16843165 , 16843166 , 16843169 , 16843170 , 16843171 , 16843172 , 16843265 , 16843275 , 16844048 , 16844049 , 16844050 , 16844051 };
	public static int[] attrs43 = { 16843173 , 16844052 };
	public static int[] attrs44 = { 2130903624 , 2130903626 , 2130903627 };
	public static int[] attrs45 = { 16842927 , 16842948 , 16843046 , 16843047 , 16843048 , 2130903297 , 2130903299 , 2130903587 , 2130903695 };
	public static int[] attrs46 = { 16842931 , 16842996 , 16842997 , 16843137 };
	public static int[] attrs47 = { 16843436 , 16843437 };
	public static int[] attrs48 = { 2130903100 , 2130903101 , 2130903102 , 2130903103 };
	public static int[] attrs49 = { 2130903557 , 2130903558 , 2130903559 , 2130903560 , 2130903561 };
	public static int[] attrs50 = { 16843296 };
	public static int[] attrs51 = { 16842964 , 16843191 , 16843192 , 16843193 , 16843194 , 16843237 , 2130903107 , 2130903108 , 2130903259 , 2130903321 , 2130903423 , 2130903425 , 2130903426 , 2130903427 , 2130903429 , 2130903430 , 2130903675 , 2130903689 , 2130903692 , 2130903731 , 2130903732 };
	public static int[] attrs52 = { 2130903168 , 2130903688 , 2130903703 };
	public static int[] attrs53 = { 16843277 , 2130903283 , 2130903284 , 2130903285 , 2130903286 , 2130903665 , 2130903885 , 2130903886 , 2130903887 };
	public static int[] attrs54 = { 16843191 , 16843192 , 16843193 , 16843194 , 2130903440 , 2130903449 , 2130903450 , 2130903457 , 2130903458 , 2130903462 };
	public static int[] attrs55 = { 16843237 , 2130903161 , 2130903170 , 2130903172 , 2130903675 , 2130903689 , 2130903692 , 2130903725 , 2130903731 , 2130903732 };
	/**
	 * This array has the same content as attrs57, but the two are separate objects.
	 */
	public static int[] attrs56 = { 2130903156 , 2130903863 };
	public static int[] attrs57 = { 2130903156 , 2130903863 };
	/**
	 * These two ids are also the first two entries of attrs74, at the same slots 0 and 1. The
	 * later entries of attrs74 do not disturb them.
	 */
	public static int[] attrs58 = { 2130903689 , 2130903692 };
	/**
	 * The id 2130903537 is at slot 1 here. In attrs60, which adds 16842804 in front, it moves to
	 * slot 2. This shows how a smaller id placed ahead shifts every later slot by one.
	 */
	public static int[] attrs59 = { 16844159 , 2130903537 };
	public static int[] attrs60 = { 16842804 , 16844159 , 2130903537 };
	public static int[] attrs61 = { 16842766 , 16842960 , 16843156 , 16843230 , 16843231 , 16843232 };
	/**
	 * This array has 13 framework ids at slots 0 to 12 and 10 app ids at slots 13 to 22, for 23
	 * entries in all.
	 */
	public static int[] attrs62 = { 16842754 , 16842766 , 16842960 , 16843014 , 16843156 , 16843230 , 16843231 , 16843233 , 16843234 , 16843235 , 16843236 , 16843237 , 16843375 , 2130903053 , 2130903071 , 2130903073 , 2130903081 , 2130903238 , 2130903429 , 2130903430 , 2130903614 , 2130903694 , 2130903842 };
	public static int[] attrs63 = { 16842926 , 16843052 , 16843053 , 16843054 , 16843055 , 16843056 , 16843057 , 2130903658 , 2130903733 };
	public static int[] attrs64 = { 16842964 , 16842973 , 16843039 , 2130903321 , 2130903406 , 2130903439 , 2130903441 , 2130903443 , 2130903444 , 2130903445 , 2130903446 , 2130903449 , 2130903450 , 2130903451 , 2130903452 , 2130903453 , 2130903454 , 2130903455 , 2130903459 , 2130903462 , 2130903588 };
	public static int[] attrs65 = { 16843126 , 16843465 , 2130903621 };
	public static int[] attrs66 = { 2130903722 };
	public static int[] attrs67 = { 2130903864 };
	public static int[] attrs68 = { 2130903623 , 2130903629 };
	public static int[] attrs69 = { 16842948 , 16842987 , 16842993 , 2130903358 , 2130903359 , 2130903360 , 2130903361 , 2130903362 , 2130903472 , 2130903674 , 2130903709 , 2130903715 };
	public static int[] attrs70 = { 2130903435 };
	public static int[] attrs71 = { 2130903123 };
	public static int[] attrs72 = { 16842970 , 16843039 , 16843296 , 16843364 , 2130903197 , 2130903231 , 2130903288 , 2130903403 , 2130903431 , 2130903469 , 2130903662 , 2130903663 , 2130903682 , 2130903683 , 2130903734 , 2130903742 , 2130903868 };
	public static int[] attrs73 = { 2130903254 , 2130903255 , 2130903256 , 2130903257 , 2130903258 , 2130903260 , 2130903261 , 2130903262 , 2130903263 , 2130903264 };
	public static int[] attrs74 = { 2130903689 , 2130903692 , 2130903731 , 2130903732 };
	public static int[] attrs75 = { 16842766 , 16842788 , 16843078 , 16843486 , 16843487 , 2130903404 , 2130903405 , 2130903465 , 2130903466 , 2130903811 , 2130903812 , 2130903813 , 2130903817 , 2130903818 , 2130903819 , 2130903847 , 2130903848 , 2130903849 , 2130903850 };
	public static int[] attrs76 = { 2130903706 , 2130903707 , 2130903708 };
	public static int[] attrs77 = { 16843039 , 2130903072 , 2130903084 , 2130903104 , 2130903107 , 2130903108 , 2130903321 , 2130903578 };
	public static int[] attrs78 = { 16842930 , 16843126 , 16843131 , 16843362 , 2130903653 };
	/**
	 * This array is identical in content and order to attrs08, so a slot counted in either one
	 * names the same id in both.
	 */
	public static int[] attrs79 = { 16843036 , 16843156 , 16843157 , 16843158 , 16843532 , 16843533 };
	public static int[] attrs80 = { 16843161 };
	public static int[] attrs81 = { 16843044 , 16843045 , 16843074 , 2130903698 , 2130903713 , 2130903743 , 2130903744 , 2130903746 , 2130903814 , 2130903815 , 2130903816 , 2130903846 , 2130903851 , 2130903852 };
	public static int[] attrs82 = { 2130903863 };
	public static int[] attrs83 = { 16842754 , 16842994 , 16843087 };
	/**
	 * This array has 25 app ids and no framework ids. The value 2130903769 does not appear, so
	 * slots do not follow the numeric gap between ids. For example, 2130903770 - 2130903747 = 23,
	 * yet 2130903770 sits at slot 22.
	 */
	public static int[] attrs84 = { 2130903747 , 2130903748 , 2130903749 , 2130903750 , 2130903751 , 2130903752 , 2130903753 , 2130903754 , 2130903755 , 2130903756 , 2130903757 , 2130903758 , 2130903759 , 2130903760 , 2130903761 , 2130903762 , 2130903763 , 2130903764 , 2130903765 , 2130903766 , 2130903767 , 2130903768 , 2130903770 , 2130903771 , 2130903772 };
	/**
	 * This array has 12 framework ids at slots 0 to 11, followed by four app ids at slots 12 to
	 * 15.
	 */
	public static int[] attrs85 = { 16842901 , 16842902 , 16842903 , 16842904 , 16842906 , 16842907 , 16843105 , 16843106 , 16843107 , 16843108 , 16843692 , 16844165 , 2130903385 , 2130903393 , 2130903778 , 2130903806 };
	public static int[] attrs86 = { 2130903804 };
	/**
	 * This array has 62 entries, numbered 0 to 61. Three framework ids lead at slots 0 to 2, so
	 * the first app id, 2130903133, is at slot 3.
	 */
	public static int[] attrs87 = { 16842766 , 16842906 , 16843088 , 2130903133 , 2130903134 , 2130903135 , 2130903136 , 2130903137 , 2130903138 , 2130903139 , 2130903140 , 2130903141 , 2130903142 , 2130903143 , 2130903265 , 2130903266 , 2130903267 , 2130903268 , 2130903269 , 2130903270 , 2130903324 , 2130903325 , 2130903326 , 2130903327 , 2130903328 , 2130903329 , 2130903333 , 2130903334 , 2130903335 , 2130903336 , 2130903337 , 2130903338 , 2130903339 , 2130903408 , 2130903409 , 2130903410 , 2130903411 , 2130903415 , 2130903416 , 2130903417 , 2130903418 , 2130903633 , 2130903634 , 2130903635 , 2130903636 , 2130903637 , 2130903647 , 2130903648 , 2130903649 , 2130903655 , 2130903656 , 2130903657 , 2130903689 , 2130903692 , 2130903717 , 2130903718 , 2130903719 , 2130903720 , 2130903721 , 2130903739 , 2130903740 , 2130903741 };
	public static int[] attrs88 = { 16842804 , 2130903330 , 2130903331 };
	/**
	 * This array has 30 entries. The two framework ids take slots 0 and 1, and the last id,
	 * 2130903834, is at slot 29.
	 */
	public static int[] attrs89 = { 16842927 , 16843072 , 2130903151 , 2130903205 , 2130903206 , 2130903239 , 2130903240 , 2130903241 , 2130903242 , 2130903243 , 2130903244 , 2130903554 , 2130903555 , 2130903579 , 2130903588 , 2130903608 , 2130903609 , 2130903653 , 2130903735 , 2130903736 , 2130903737 , 2130903825 , 2130903827 , 2130903828 , 2130903829 , 2130903830 , 2130903831 , 2130903832 , 2130903833 , 2130903834 };
	public static int[] attrs90 = { 16842804 , 16842965 , 16842998 , 16843071 , 16843072 , 16843087 , 2130903107 };
	/**
	 * The smallest framework id in the class, 16842752, appears only here, at slot 0.
	 */
	public static int[] attrs91 = { 16842752 , 16842970 , 2130903625 , 2130903628 , 2130903808 };
	public static int[] attrs92 = { 16842964 , 2130903107 , 2130903108 };
	public static int[] attrs93 = { 16842948 };
	/**
	 * This array has three framework ids and no app ids, so its valid slots are 0, 1 and 2.
	 */
	public static int[] attrs94 = { 16842960 , 16842994 , 16842995 };
}
