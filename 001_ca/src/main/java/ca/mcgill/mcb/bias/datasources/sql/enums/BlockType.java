package ca.mcgill.mcb.bias.datasources.sql.enums;

/**
 * Fixed set of block kinds, each tied to an int code from 0 to 4. The private constructor keeps
 * these five the only instances, so == can compare them.
 */
public class BlockType {
	/**
	 * 
	 * Class attributes
	 * 
	 */
	private final int code;

	private BlockType(int code) {
		this.code = code;
	}

	/* Such objects must obey the singleton pattern */
	public static final BlockType TUMOR = new BlockType(0);
	public static final BlockType ADJACENT = new BlockType(1);
	public static final BlockType NORMAL = new BlockType(2);
	public static final BlockType LYMPHNODE = new BlockType(3);
	public static final BlockType METASTATIC = new BlockType(4);

	public int toInt() {
		return code;
	}

	/**
	 * Method instatiates the class. It is a "static factory method" (from
	 * Effective Java, Bloch). A way for a client to get an instance of the
	 * class.
	 */
	public static BlockType fromInt(int code) {
		// Inverse of toInt. Any code outside 0 to 4 throws.
		switch (code) {
		case 0:
			return TUMOR;
		case 1:
			return ADJACENT;
		case 2:
			return NORMAL;
		case 3:
			return LYMPHNODE;
		case 4:
			return METASTATIC;
		default:
			throw new RuntimeException("Unknown BlockType code");
		}
	}

}
