/*
 * Encodes a string as a QR symbol of version 1 to 12, writing 8 bits per character, and returns
 * its modules as a row-major list of dark or light cells. createQrCellsWithOptions normalizes the
 * options, chooseSpec picks the smallest version whose block layout from createSpec fits the data,
 * and buildQrModules builds interleaved data and Reed-Solomon codewords, draws the fixed patterns,
 * zigzags the bits into the free modules with mask 0, then writes format and version information.
 * The draw steps share a module value array and a reserved-flag array, and every fixed region must
 * be reserved before placeData runs so it skips them. gfExp and gfLog are global tables that
 * initGalois fills once and gfMul and createGenerator read afterwards.
 */
package uts.sdk.modules.qrcodeX

import io.dcloud.uts.*

val maxSupportedVersion: Number = 12
/**
 * placeData applies the (row + col) % 2 rule directly, so changing this value alone would make the
 * format bits disagree with the placed data.
 */
val maskPattern: Number = 0
// Lookup tables for GF(256) arithmetic, filled lazily by initGalois.
var gfExp = UTSArray<Number>()
/**
 * Index 0 stays 0 after initGalois; gfMul never reads it because it returns 0 for a zero operand
 * first.
 */
var gfLog = UTSArray<Number>()

fun createQrCells(value: String): XGQRCodeResult {
	return createQrCellsWithOptions(value, null);
}

fun createQrCellsWithOptions(value: String, options: XGQRCodeOptions?): XGQRCodeResult {
	// Missing options fall back to level L and versions 1 through 12; each value is then clamped
	// or replaced.
	val ecc = normalizeEcc(options?.ecc ?: "L");
	val minVersion = normalizeMinVersion(options?.minVersion ?: 1);
	val maxVersion = normalizeMaxVersion(options?.maxVersion ?: maxSupportedVersion);
	val spec = chooseSpec(value, ecc, minVersion, maxVersion);
	val moduleBits = buildQrModules(value, spec);
	val cells = UTSArray<XGQRCodeCell>();
	var index = 0;
	// Modules arrive row-major as 0 or 1, so cell i is row floor(i / size), column i % size.
	while (index < moduleBits.length) {
		cells.push(XGQRCodeCell(numberEquals(moduleBits[index], 1)));
		index++;
	}
	return XGQRCodeResult(spec.size, spec.version, spec.ecc, cells);
}

/**
 * Case-insensitive; any unknown level becomes L, e.g. "q" gives "Q" and "x" gives "L".
 */
fun normalizeEcc(value: String): String {
	val ecc = value.toUpperCase();
	when (ecc) {
		"L", "M", "Q", "H" -> return ecc;
		else -> return "L"
	}
}

/**
 * Clamps into 1..12, e.g. 0 gives 1 and 20 gives 12.
 */
fun normalizeMinVersion(value: Number): Number {
	if (value < 1) return 1;
	if (value > maxSupportedVersion) return maxSupportedVersion;
	return value;
}

fun normalizeMaxVersion(value: Number): Number {
	if (value < 1) return 1;
	if (value > maxSupportedVersion) return maxSupportedVersion;
	return value;
}

/**
 * Returns the first version from minVersion upward whose data capacity covers the encoded bits; if
 * none fits, it returns maxVersion anyway and createDataCodewords later throws.
 */
fun chooseSpec(value: String, ecc: String, minVersion: Number, maxVersion: Number): XGQRSpec {
	var version = minVersion;
	// A min above max is clamped down, so the loop tries only maxVersion.
	if (version > maxVersion) {
		version = maxVersion;
	}
	while (version <= maxVersion) {
		val spec = createSpec(version, ecc);
		// Example: "hello" needs 4 + 8 + 5 * 8 = 52 bits; version 1 at L holds 19 data codewords,
		// 152 bits, so version 1 is chosen.
		if (getDataCapacity(spec) * 8 >= getRequiredBits(value, version)) {
			return spec;
		}
		version++;
	}
	return createSpec(maxVersion, ecc);
}

/**
 * Mode field plus length field plus 8 bits per UTF-16 unit; the length field widens from 8 to 16
 * bits above version 9, matching createDataCodewords.
 */
fun getRequiredBits(value: String, version: Number): Number {
	val countBits = if (version <= 9) 8 else 16;
	return 4 + countBits + value.length * 8;
}

/**
 * Sums count times data codewords over every block group, so layouts with two groups add both.
 */
fun getDataCapacity(spec: XGQRSpec): Number {
	var capacity: Number = 0;
	var index = 0;
	while (index < spec.blocks.length) {
		capacity += spec.blocks[index].count * spec.blocks[index].dataCodewords;
		index++;
	}
	return capacity;
}

// Block layout and error correction codewords per version and level.
fun createSpec(version: Number, ecc: String): XGQRSpec {
	val blocks = UTSArray<XGQRBlockInfo>();
	var ecCodewords = 0;
	if (numberEquals(version, 1)) {
		when (ecc) {
			"L" -> {
				ecCodewords = 7;
				blocks.push(XGQRBlockInfo(1, 26, 19));
			}
			"M" -> {
				ecCodewords = 10;
				blocks.push(XGQRBlockInfo(1, 26, 16));
			}
			"Q" -> {
				ecCodewords = 13;
				blocks.push(XGQRBlockInfo(1, 26, 13));
			}
			else -> {
				ecCodewords = 17;
				blocks.push(XGQRBlockInfo(1, 26, 9));
			}
		}
	} else if (numberEquals(version, 2)) {
		when (ecc) {
			"L" -> {
				ecCodewords = 10;
				blocks.push(XGQRBlockInfo(1, 44, 34));
			}
			"M" -> {
				ecCodewords = 16;
				blocks.push(XGQRBlockInfo(1, 44, 28));
			}
			"Q" -> {
				ecCodewords = 22;
				blocks.push(XGQRBlockInfo(1, 44, 22));
			}
			else -> {
				ecCodewords = 28;
				blocks.push(XGQRBlockInfo(1, 44, 16));
			}
		}
	} else if (numberEquals(version, 3)) {
		when (ecc) {
			"L" -> {
				ecCodewords = 15;
				blocks.push(XGQRBlockInfo(1, 70, 55));
			}
			"M" -> {
				ecCodewords = 26;
				blocks.push(XGQRBlockInfo(1, 70, 44));
			}
			"Q" -> {
				ecCodewords = 18;
				blocks.push(XGQRBlockInfo(2, 35, 17));
			}
			else -> {
				ecCodewords = 22;
				blocks.push(XGQRBlockInfo(2, 35, 13));
			}
		}
	} else if (numberEquals(version, 4)) {
		when (ecc) {
			"L" -> {
				ecCodewords = 20;
				blocks.push(XGQRBlockInfo(1, 100, 80));
			}
			"M" -> {
				ecCodewords = 18;
				blocks.push(XGQRBlockInfo(2, 50, 32));
			}
			"Q" -> {
				ecCodewords = 26;
				blocks.push(XGQRBlockInfo(2, 50, 24));
			}
			else -> {
				ecCodewords = 16;
				blocks.push(XGQRBlockInfo(4, 25, 9));
			}
		}
	} else if (numberEquals(version, 5)) {
		when (ecc) {
			"L" -> {
				ecCodewords = 26;
				blocks.push(XGQRBlockInfo(1, 134, 108));
			}
			"M" -> {
				ecCodewords = 24;
				blocks.push(XGQRBlockInfo(2, 67, 43));
			}
			"Q" -> {
				ecCodewords = 18;
				blocks.push(XGQRBlockInfo(2, 33, 15));
				blocks.push(XGQRBlockInfo(2, 34, 16));
			}
			else -> {
				ecCodewords = 22;
				blocks.push(XGQRBlockInfo(2, 33, 11));
				blocks.push(XGQRBlockInfo(2, 34, 12));
			}
		}
	} else if (numberEquals(version, 6)) {
		when (ecc) {
			"L" -> {
				ecCodewords = 18;
				blocks.push(XGQRBlockInfo(2, 86, 68));
			}
			"M" -> {
				ecCodewords = 16;
				blocks.push(XGQRBlockInfo(4, 43, 27));
			}
			"Q" -> {
				ecCodewords = 24;
				blocks.push(XGQRBlockInfo(4, 43, 19));
			}
			else -> {
				ecCodewords = 28;
				blocks.push(XGQRBlockInfo(4, 43, 15));
			}
		}
	} else if (numberEquals(version, 7)) {
		when (ecc) {
			"L" -> {
				ecCodewords = 20;
				blocks.push(XGQRBlockInfo(2, 98, 78));
			}
			"M" -> {
				ecCodewords = 18;
				blocks.push(XGQRBlockInfo(4, 49, 31));
			}
			"Q" -> {
				ecCodewords = 18;
				blocks.push(XGQRBlockInfo(2, 32, 14));
				blocks.push(XGQRBlockInfo(4, 33, 15));
			}
			else -> {
				ecCodewords = 26;
				blocks.push(XGQRBlockInfo(4, 39, 13));
				blocks.push(XGQRBlockInfo(1, 40, 14));
			}
		}
	} else if (numberEquals(version, 8)) {
		when (ecc) {
			"L" -> {
				ecCodewords = 24;
				blocks.push(XGQRBlockInfo(2, 121, 97));
			}
			"M" -> {
				ecCodewords = 22;
				blocks.push(XGQRBlockInfo(2, 60, 38));
				blocks.push(XGQRBlockInfo(2, 61, 39));
			}
			"Q" -> {
				ecCodewords = 22;
				blocks.push(XGQRBlockInfo(4, 40, 18));
				blocks.push(XGQRBlockInfo(2, 41, 19));
			}
			else -> {
				ecCodewords = 26;
				blocks.push(XGQRBlockInfo(4, 40, 14));
				blocks.push(XGQRBlockInfo(2, 41, 15));
			}
		}
	} else if (numberEquals(version, 9)) {
		when (ecc) {
			"L" -> {
				ecCodewords = 30;
				blocks.push(XGQRBlockInfo(2, 146, 116));
			}
			"M" -> {
				ecCodewords = 22;
				blocks.push(XGQRBlockInfo(3, 58, 36));
				blocks.push(XGQRBlockInfo(2, 59, 37));
			}
			"Q" -> {
				ecCodewords = 20;
				blocks.push(XGQRBlockInfo(4, 36, 16));
				blocks.push(XGQRBlockInfo(4, 37, 17));
			}
			else -> {
				ecCodewords = 24;
				blocks.push(XGQRBlockInfo(4, 36, 12));
				blocks.push(XGQRBlockInfo(4, 37, 13));
			}
		}
	} else if (numberEquals(version, 10)) {
		when (ecc) {
			"L" -> {
				ecCodewords = 18;
				blocks.push(XGQRBlockInfo(2, 86, 68));
				blocks.push(XGQRBlockInfo(2, 87, 69));
			}
			"M" -> {
				ecCodewords = 26;
				blocks.push(XGQRBlockInfo(4, 69, 43));
				blocks.push(XGQRBlockInfo(1, 70, 44));
			}
			"Q" -> {
				ecCodewords = 24;
				blocks.push(XGQRBlockInfo(6, 43, 19));
				blocks.push(XGQRBlockInfo(2, 44, 20));
			}
			else -> {
				ecCodewords = 28;
				blocks.push(XGQRBlockInfo(6, 43, 15));
				blocks.push(XGQRBlockInfo(2, 44, 16));
			}
		}
	} else if (numberEquals(version, 11)) {
		when (ecc) {
			"L" -> {
				ecCodewords = 20;
				blocks.push(XGQRBlockInfo(4, 101, 81));
			}
			"M" -> {
				ecCodewords = 30;
				blocks.push(XGQRBlockInfo(1, 80, 50));
				blocks.push(XGQRBlockInfo(4, 81, 51));
			}
			"Q" -> {
				ecCodewords = 28;
				blocks.push(XGQRBlockInfo(4, 50, 22));
				blocks.push(XGQRBlockInfo(4, 51, 23));
			}
			else -> {
				ecCodewords = 24;
				blocks.push(XGQRBlockInfo(3, 36, 12));
				blocks.push(XGQRBlockInfo(8, 37, 13));
			}
		}
	} else {
		when (ecc) {
			"L" -> {
				ecCodewords = 24;
				blocks.push(XGQRBlockInfo(2, 116, 92));
				blocks.push(XGQRBlockInfo(2, 117, 93));
			}
			"M" -> {
				ecCodewords = 22;
				blocks.push(XGQRBlockInfo(6, 58, 36));
				blocks.push(XGQRBlockInfo(2, 59, 37));
			}
			"Q" -> {
				ecCodewords = 26;
				blocks.push(XGQRBlockInfo(4, 46, 20));
				blocks.push(XGQRBlockInfo(6, 47, 21));
			}
			else -> {
				ecCodewords = 28;
				blocks.push(XGQRBlockInfo(7, 42, 14));
				blocks.push(XGQRBlockInfo(4, 43, 15));
			}
		}
	}
	// Side length grows by 4 per version: version 1 gives 21, version 12 gives 65.
	return XGQRSpec(version, ecc, 17 + 4 * version, ecCodewords, blocks);
}

/**
 * Order matters: fixed patterns and the dark module are drawn and reserved first, reserveFormat
 * then marks the still-empty format areas, placeData fills only unreserved modules, and drawFormat
 * writes the format bits last into those reserved areas.
 */
fun buildQrModules(value: String, spec: XGQRSpec): UTSArray<Number> {
	val codewords = createCodewords(value, spec);
	val dataBits = UTSArray<Number>();
	var index = 0;
	while (index < codewords.length) {
		appendBits(dataBits, codewords[index], 8);
		index++;
	}
	val modules = UTSArray<Number>();
	val reserved = UTSArray<Boolean>();
	var moduleIndex = 0;
	while (moduleIndex < spec.size * spec.size) {
		modules.push(0);
		reserved.push(false);
		moduleIndex++;
	}
	drawFinder(modules, reserved, spec, 0, 0);
	drawFinder(modules, reserved, spec, spec.size - 7, 0);
	drawFinder(modules, reserved, spec, 0, spec.size - 7);
	drawTiming(modules, reserved, spec);
	drawAlignments(modules, reserved, spec);
	// The single dark module beside the lower-left finder, at row size - 8, column 8.
	setModule(modules, reserved, spec, spec.size - 8, 8, true, true);
	reserveFormat(reserved, spec);
	placeData(modules, reserved, spec, dataBits);
	drawFormat(modules, reserved, spec);
	return modules;
}

/**
 * Splits the data codewords into blocks in spec order, computes error correction for each, then
 * interleaves: codeword 0 of every block, codeword 1 of every block, and so on, followed by the
 * error correction codewords in the same round-robin order.
 */
fun createCodewords(value: String, spec: XGQRSpec): UTSArray<Number> {
	val dataCapacity = getDataCapacity(spec);
	val dataCodewords = createDataCodewords(value, dataCapacity, spec.version);
	val dataBlocks = UTSArray<UTSArray<Number>>();
	val eccBlocks = UTSArray<UTSArray<Number>>();
	var offset: Number = 0;
	var blockIndex = 0;
	while (blockIndex < spec.blocks.length) {
		val block = spec.blocks[blockIndex];
		var item = 0;
		while (item < block.count) {
			val data = UTSArray<Number>();
			var index = 0;
			while (index < block.dataCodewords) {
				// offset walks through dataCodewords continuously across groups, so blocks take
				// consecutive slices.
				data.push(dataCodewords[offset + index]);
				index++;
			}
			offset += block.dataCodewords;
			dataBlocks.push(data);
			eccBlocks.push(createErrorCorrection(data, spec.ecCodewords));
			item++;
		}
		blockIndex++;
	}
	val codewords = UTSArray<Number>();
	var maxDataLength: Number = 0;
	var dataBlockIndex = 0;
	while (dataBlockIndex < dataBlocks.length) {
		if (dataBlocks[dataBlockIndex].length > maxDataLength) {
			maxDataLength = dataBlocks[dataBlockIndex].length;
		}
		dataBlockIndex++;
	}
	var ci = 0;
	while (ci < maxDataLength) {
		var ui = 0;
		while (ui < dataBlocks.length) {
			// Groups can differ by one codeword in length; e.g. version 5 Q has blocks of 15, 15,
			// 16, 16, so at ci = 15 only the last two blocks contribute.
			if (ci < dataBlocks[ui].length) {
				codewords.push(dataBlocks[ui][ci]);
			}
			ui++;
		}
		ci++;
	}
	ci = 0;
	// Every block has exactly spec.ecCodewords correction bytes, so no length check is needed
	// here.
	while (ci < spec.ecCodewords) {
		var ui = 0;
		while (ui < eccBlocks.length) {
			codewords.push(eccBlocks[ui][ci]);
			ui++;
		}
		ci++;
	}
	return codewords;
}

/**
 * Builds the bit stream as a 4-bit field holding 4, the character count, then the low 8 bits of
 * each char code, then a terminator, zero padding to a byte boundary and alternating pad bytes up
 * to capacity.
 */
fun createDataCodewords(value: String, capacity: Number, version: Number): UTSArray<Number> {
	val bits = UTSArray<Number>();
	appendBits(bits, 4, 4);
	val countBits = if (version <= 9) 8 else 16;
	appendBits(bits, value.length, countBits);
	var index = 0;
	while (index < value.length) {
		val code = value.charCodeAt(index);
		// A null char code is written as 0.
		appendBits(bits, code ?: 0, 8);
		index++;
	}
	val maxBits = capacity * 8;
	val remaining = maxBits - bits.length;
	if (remaining < 0) {
		throw UTSError("QR data is too long for the selected version range.");
	}
	if (remaining > 0) {
		// Up to four zero bits, fewer when less room remains. Example: "hello" at version 1 L uses
		// 52 of 152 bits, gets 4 terminator bits to 56, packs into 7 bytes, then 12 pad bytes
		// reach 19.
		val terminator = if (remaining >= 4) 4 else remaining;
		appendBits(bits, 0, terminator);
	}
	while (!numberEquals(bits.length % 8, 0)) {
		bits.push(0);
	}
	val out = UTSArray<Number>();
	var bitIndex = 0;
	while (bitIndex < bits.length) {
		var byte: Number = 0;
		var bit = 0;
		while (bit < 8) {
			// Packs MSB first: bits 0,1,0,0 then four more become the high-to-low bits of the
			// byte.
			byte = byte * 2 + bits[bitIndex + bit];
			bit++;
		}
		out.push(byte);
		bitIndex += 8;
	}
	var pad = 0;
	while (out.length < capacity) {
		// Pad bytes alternate starting with 236, then 17, 236, and so on.
		out.push(if (numberEquals(pad % 2, 0)) 236 else 17);
		pad++;
	}
	return out;
}

/**
 * Writes the low length bits of value, most significant first; appendBits(bits, 5, 4) pushes 0, 1,
 * 0, 1.
 */
fun appendBits(bits: UTSArray<Number>, value: Number, length: Number) {
	var bit = length - 1;
	while (bit >= 0) {
		bits.push((value shr bit) and 1);
		bit--;
	}
}

/**
 * Computes the remainder of the data polynomial times x^degree divided by the generator, using a
 * shift register of degree bytes: each step shifts out the top byte, combines it with the next
 * data byte and adds the scaled generator.
 */
fun createErrorCorrection(data: UTSArray<Number>, degree: Number): UTSArray<Number> {
	// The tables are filled on first use, so every caller of gfMul must pass through here first.
	initGalois();
	val generator = createGenerator(degree);
	val result = UTSArray<Number>();
	var index = 0;
	while (index < degree) {
		result.push(0);
		index++;
	}
	var dataIndex = 0;
	while (dataIndex < data.length) {
		val factor = data[dataIndex] xor result[0];
		var shift = 0;
		while (shift < degree - 1) {
			result[shift] = result[shift + 1];
			shift++;
		}
		// The generator has no leading term, so the slot shifted in starts at zero before the
		// scaled generator is added.
		result[degree - 1] = 0;
		var coefficient = 0;
		while (coefficient < degree) {
			result[coefficient] = result[coefficient] xor gfMul(generator[coefficient], factor);
			coefficient++;
		}
		dataIndex++;
	}
	return result;
}

// Builds the exponent and logarithm tables over GF(256) with polynomial 0x11D.
fun initGalois() {
	// Tables are filled once; later calls return immediately because gfExp is already non-empty.
	if (gfExp.length > 0) {
		return;
	}
	var index = 0;
	// gfExp holds 512 entries so gfMul can index gfLog[a] + gfLog[b], at most 508, without a
	// modulo.
	while (index < 512) {
		gfExp.push(0);
		index++;
	}
	index = 0;
	while (index < 256) {
		gfLog.push(0);
		index++;
	}
	var value = 1;
	var exponent = 0;
	while (exponent < 255) {
		gfExp[exponent] = value;
		gfLog[value] = exponent;
		value = value shl 1;
		// When the shift carries into bit 8, XOR with the field polynomial folds the value back
		// below 256.
		if (!numberEquals(value and 256, 0)) {
			value = value xor 285;
		}
		exponent++;
	}
	var copy = 255;
	while (copy < 512) {
		gfExp[copy] = gfExp[copy - 255];
		copy++;
	}
}

/**
 * Multiplies by adding logarithms; zero has no logarithm, hence the early return.
 */
fun gfMul(a: Number, b: Number): Number {
	if (numberEquals(a, 0) || numberEquals(b, 0)) {
		return 0;
	}
	return gfExp[gfLog[a] + gfLog[b]];
}

/**
 * Multiplies together (x + gfExp[i]) for i from 0 to degree - 1, keeping coefficients highest
 * power first; in this field addition and subtraction are both XOR.
 */
fun createGenerator(degree: Number): UTSArray<Number> {
	var generator = _uA<Number>(1);
	var index = 0;
	while (index < degree) {
		val next = UTSArray<Number>();
		var copy = 0;
		while (copy < generator.length + 1) {
			next.push(0);
			copy++;
		}
		copy = 0;
		while (copy < generator.length) {
			next[copy] = next[copy] xor generator[copy];
			// Each existing coefficient moves up one power unchanged and also adds itself times
			// the new root into the next lower power.
			next[copy + 1] = next[copy + 1] xor gfMul(generator[copy], gfExp[index]);
			copy++;
		}
		generator = next;
		index++;
	}
	// The leading coefficient is dropped.
	val result = UTSArray<Number>();
	var i = 1;
	while (i < generator.length) {
		result.push(generator[i]);
		i++;
	}
	return result;
}

/**
 * Row-major offset; at size 21, row 2, column 3 gives 45.
 */
fun indexOf(spec: XGQRSpec, row: Number, col: Number): Number {
	return row * spec.size + col;
}

/**
 * Out-of-range coordinates are ignored silently, which lets finder and alignment drawing overhang
 * the edge; reserved flags are only ever set here, never cleared.
 */
fun setModule(modules: UTSArray<Number>, reserved: UTSArray<Boolean>, spec: XGQRSpec, row: Number, col: Number, dark: Boolean, isReserved: Boolean) {
	if (row < 0 || row >= spec.size || col < 0 || col >= spec.size) {
		return;
	}
	val idx = indexOf(spec, row, col);
	modules[idx] = if (dark) 1 else 0;
	if (isReserved) {
		reserved[idx] = true;
	}
}

/**
 * Covers a 9 by 9 square from offset -1 to 7 around the 7 by 7 finder, so the surrounding light
 * separator is drawn and reserved too; cells outside the symbol are skipped.
 */
fun drawFinder(modules: UTSArray<Number>, reserved: UTSArray<Boolean>, spec: XGQRSpec, left: Number, top: Number) {
	var row = -1;
	while (row <= 7) {
		var col = -1;
		while (col <= 7) {
			val r = top + row;
			val c = left + col;
			if (r < 0 || r >= spec.size || c < 0 || c >= spec.size) {
				col++;
				continue;
			}
			var dark = false;
			if (col >= 0 && col <= 6 && row >= 0 && row <= 6) {
				// Dark outer ring of the 7 by 7 square and dark 3 by 3 center, light ring between.
				dark = col == 0 || col == 6 || row == 0 || row == 6 || (col >= 2 && col <= 4 && row >= 2 && row <= 4);
			}
			setModule(modules, reserved, spec, r, c, dark, true);
			col++;
		}
		row++;
	}
}

/**
 * Places a 5 by 5 pattern at every pairing of the listed centers except the three that fall on
 * finders. Example: version 7 has centers 6, 22, 38 and last is 45 - 7 = 38, so 9 pairs minus 3
 * leaves 6 patterns.
 */
fun drawAlignments(modules: UTSArray<Number>, reserved: UTSArray<Boolean>, spec: XGQRSpec) {
	if (numberEquals(spec.version, 1)) {
		return;
	}
	val positions = getAlignmentPositions(spec.version);
	val last = spec.size - 7;
	var rowIndex = 0;
	while (rowIndex < positions.length) {
		var colIndex = 0;
		while (colIndex < positions.length) {
			val rowAnchor = positions[rowIndex];
			val colAnchor = positions[colIndex];
			// Skip positions that overlap the finder patterns.
			if ((numberEquals(rowAnchor, 6) && numberEquals(colAnchor, 6)) || (numberEquals(rowAnchor, 6) && numberEquals(colAnchor, last)) || (numberEquals(rowAnchor, last) && numberEquals(colAnchor, 6))) {
				colIndex++;
				continue;
			}
			drawAlignment(modules, reserved, spec, rowAnchor, colAnchor);
			colIndex++;
		}
		rowIndex++;
	}
}

/**
 * Returns the center rows and columns for versions 2 to 12; any other value receives the version
 * 12 list.
 */
fun getAlignmentPositions(version: Number): UTSArray<Number> {
	if (numberEquals(version, 2)) {
		return _uA<Number>(6, 18);
	}
	if (numberEquals(version, 3)) {
		return _uA<Number>(6, 22);
	}
	if (numberEquals(version, 4)) {
		return _uA<Number>(6, 26);
	}
	if (numberEquals(version, 5)) {
		return _uA<Number>(6, 30);
	}
	if (numberEquals(version, 6)) {
		return _uA<Number>(6, 34);
	}
	if (numberEquals(version, 7)) {
		return _uA<Number>(6, 22, 38);
	}
	if (numberEquals(version, 8)) {
		return _uA<Number>(6, 24, 42);
	}
	if (numberEquals(version, 9)) {
		return _uA<Number>(6, 26, 46);
	}
	if (numberEquals(version, 10)) {
		return _uA<Number>(6, 28, 50);
	}
	if (numberEquals(version, 11)) {
		return _uA<Number>(6, 30, 54);
	}
	return _uA<Number>(6, 32, 58);
}

/**
 * Dark outer ring at distance 2 and dark center, light ring at distance 1; all 25 modules are
 * reserved.
 */
fun drawAlignment(modules: UTSArray<Number>, reserved: UTSArray<Boolean>, spec: XGQRSpec, centerRow: Number, centerCol: Number) {
	var rowOffset = -2;
	while (rowOffset <= 2) {
		var colOffset = -2;
		while (colOffset <= 2) {
			val row = centerRow + rowOffset;
			val col = centerCol + colOffset;
			val ring = numberEquals(Math.abs(rowOffset), 2) || numberEquals(Math.abs(colOffset), 2);
			val center = rowOffset == 0 && colOffset == 0;
			setModule(modules, reserved, spec, row, col, ring || center, true);
			colOffset++;
		}
		rowOffset++;
	}
}

/**
 * Alternating modules along row 6 and column 6 between the finders, dark at even indices, from 8
 * up to size - 9.
 */
fun drawTiming(modules: UTSArray<Number>, reserved: UTSArray<Boolean>, spec: XGQRSpec) {
	var index = 8;
	val fixed = 6;
	while (index < spec.size - 8) {
		val dark = index % 2 == 0;
		setModule(modules, reserved, spec, fixed, index, dark, true);
		setModule(modules, reserved, spec, index, fixed, dark, true);
		index++;
	}
}

/**
 * Reserves row 8 and column 8 next to the top-left finder, plus the parts of row 8 and column 8
 * near the other two finders, so placeData leaves room for drawFormat.
 */
fun reserveFormat(reserved: UTSArray<Boolean>, spec: XGQRSpec) {
	var index: Number = 0;
	while (index < 9) {
		reserved[indexOf(spec, 8, index)] = true;
		reserved[indexOf(spec, index, 8)] = true;
		index++;
	}
	index = spec.size - 8;
	while (index < spec.size) {
		reserved[indexOf(spec, 8, index)] = true;
		reserved[indexOf(spec, index, 8)] = true;
		index++;
	}
	// Versions 7 and up also reserve two 6 by 3 blocks; at size 45 they span rows 0 to 5 and
	// columns 34 to 36, and the transpose.
	if (spec.version >= 7) {
		index = 0;
		while (index < 18) {
			val a = Math.floor(index / 3);
			val b = spec.size - 11 + index % 3;
			reserved[indexOf(spec, a, b)] = true;
			reserved[indexOf(spec, b, a)] = true;
			index++;
		}
	}
}

// Zigzag placement of the data bits in column pairs, applying mask pattern 0.
fun placeData(modules: UTSArray<Number>, reserved: UTSArray<Boolean>, spec: XGQRSpec, bits: UTSArray<Number>) {
	// Walks two-column strips from the right edge leftward, alternating upward and downward;
	// column 6 is skipped by shifting the strip one column left, after which the strips stay off
	// by one.
	var rightCol = spec.size - 1;
	var upward = true;
	var bitIndex = 0;
	while (rightCol > 0) {
		if (numberEquals(rightCol, 6)) {
			rightCol--;
		}
		var rowOffset = 0;
		while (rowOffset < spec.size) {
			val row = if (upward) spec.size - 1 - rowOffset else rowOffset;
			var colOffset = 0;
			while (colOffset < 2) {
				val col = rightCol - colOffset;
				val idx = indexOf(spec, row, col);
				if (!reserved[idx]) {
					// Once the data bits run out the remaining free modules receive 0 before
					// masking.
					var bit = if (bitIndex < bits.length) numberEquals(bits[bitIndex], 1) else false;
					// Mask 0 inverts every module whose row plus column is even.
					if (numberEquals((row + col) % 2, 0)) {
						bit = !bit;
					}
					modules[idx] = if (bit) 1 else 0;
					// bitIndex advances only on unreserved modules, so reserved regions consume no
					// data bits.
					bitIndex++;
				}
				colOffset++;
			}
			rowOffset++;
		}
		upward = !upward;
		rightCol -= 2;
	}
}

/**
 * Writes the 15 format bits twice, least significant first: bits 0 to 7 go down column 8, jumping
 * row 6, and right to left along row 8 from the last column; bits 8 to 14 go up the lower part of
 * column 8 and leftward along row 8, jumping column 6.
 */
fun drawFormat(modules: UTSArray<Number>, reserved: UTSArray<Boolean>, spec: XGQRSpec) {
	val bits = getFormatBits(spec.ecc);
	var index = 0;
	while (index < 8) {
		val bit = numberEquals((bits shr index) and 1, 1);
		if (index < 6) {
			setModule(modules, reserved, spec, index, 8, bit, true);
		} else {
			// Indices 6 and 7 land on rows 7 and 8, stepping over the timing row.
			setModule(modules, reserved, spec, index + 1, 8, bit, true);
		}
		setModule(modules, reserved, spec, 8, spec.size - 1 - index, bit, true);
		index++;
	}
	index = 8;
	while (index < 15) {
		val bit = numberEquals((bits shr index) and 1, 1);
		setModule(modules, reserved, spec, spec.size - 15 + index, 8, bit, true);
		if (index == 8) {
			setModule(modules, reserved, spec, 8, 7, bit, true);
		} else {
			// Indices 9 to 14 map to columns 5 down to 0.
			setModule(modules, reserved, spec, 8, 14 - index, bit, true);
		}
		index++;
	}
	// Bit i of the 18 version bits goes to row floor(i / 3), column size - 11 + i % 3, and to the
	// transposed position.
	if (spec.version >= 7) {
		val info = getBchVersionInfo(spec.version);
		index = 0;
		while (index < 18) {
			val bit = numberEquals((info shr index) and 1, 1);
			var row = Math.floor(index / 3);
			var col = spec.size - 11 + index % 3;
			setModule(modules, reserved, spec, row, col, bit, true);
			setModule(modules, reserved, spec, col, row, bit, true);
			index++;
		}
	}
}

// 18-bit version information: 6 version bits followed by their BCH code.
fun getBchVersionInfo(version: Number): Number {
	// The version is shifted up 12 places, then reduced by the generator until its bit length
	// drops below the generator's, leaving a 12-bit remainder that fills the low bits below the
	// version.
	var data = version shl 12;
	val generator = 7973;
	while (getBchDigit(data) - getBchDigit(generator) >= 0) {
		data = data xor (generator shl (getBchDigit(data) - getBchDigit(generator)));
	}
	return (version shl 12) or data;
}

/**
 * Level bits are L 1, M 0, Q 3, H 2, followed by the 3 mask bits; for L with mask 0 the data is 8.
 */
fun getFormatBits(ecc: String): Number {
	var eccBits = 1;
	when (ecc) {
		"H" -> eccBits = 2;
		"M" -> eccBits = 0;
		"Q" -> eccBits = 3;
		else -> eccBits = 1;
	}
	val data = (eccBits shl 3) or maskPattern;
	return getBchTypeInfo(data);
}

// 15-bit format information: BCH code of the 5 data bits, XORed with the fixed mask.
fun getBchTypeInfo(data: Number): Number {
	// Same reduction as getBchVersionInfo with a 10-bit remainder appended below the 5 data bits.
	var value = data shl 10;
	val generator = 1335;
	while (getBchDigit(value) - getBchDigit(generator) >= 0) {
		value = value xor (generator shl (getBchDigit(value) - getBchDigit(generator)));
	}
	return ((data shl 10) or value) xor 21522;
}

/**
 * Returns the bit length of value: 5 gives 3, 0 gives 0.
 */
fun getBchDigit(value: Number): Number {
	var digit = 0;
	var current = value;
	while (!numberEquals(current, 0)) {
		digit++;
		current = current shr 1;
	}
	return digit;
}
