/*
 * One candle of game data with seven fields numbered 1 to 7: datetime, price, open, high and low
 * as int, and volume and amount as long. The stream constructor stores each field by its tag and
 * sets a matching presence bit in bitField0. i() is true only when all seven bits are set. j() and
 * a(...) size and write only the present fields, in number order. KLineHeroResult parses these
 * items through PARSER for its field 11.
 */
package cn.galvizo.acg.page.equipment.klinehero;

import com.a.a.dt;
import com.a.a.dx;
import com.a.a.dz;
import com.a.a.eb;
import com.a.a.eg;
import com.a.a.er;
import com.a.a.fb;
import com.a.a.fc;
import com.a.a.fe;
import com.a.a.fh;
import com.a.a.gh;
import com.a.a.gj;

import java.io.IOException;

public final class KLineItem extends dx implements KLineItemOrBuilder
{

	// Use KLineItem.newBuilder() to construct.
	KLineItem(dz builder)
	{
		super(builder);
		this.unknownFields = builder.c();
	}

	private KLineItem(boolean noInit)
	{
		this.unknownFields = gh.b();
	}

	private static final KLineItem defaultInstance;

	public static KLineItem getDefaultInstance()
	{
		return defaultInstance;
	}

	public KLineItem getDefaultInstanceForType()
	{
		return defaultInstance;
	}

	private final gh unknownFields;

	@Override
	public final gh c()
	{
		return this.unknownFields;
	}

	KLineItem(com.a.a.k input, dt extensionRegistry) throws er
	{
		initFields();
		// Unlike KLineHeroResult, this message has no list, so no local bit mask is needed.
		gj unknownFields = gh.a();
		try
		{
			boolean done = false;
			while (!done)
			{
				int tag = input.a();
				switch (tag)
				{
				case 0:
					done = true;
					break;
				default:
				{
					// Unhandled tags go to a(...) with the unknownFields buffer; a false return
					// stops the loop as tag 0 does.
					if (!a(input, unknownFields, extensionRegistry, tag))
					{
						done = true;
					}
					break;
				}
				// Each handled tag is its field number shifted left by three, from 8 = 1 << 3 up
				// to 56 = 7 << 3; a repeated tag overwrites the earlier value.
				case 8:
				{
					bitField0 |= 0x00000001;
					datetime = input.m();
					break;
				}
				case 16:
				{
					bitField0 |= 0x00000002;
					price = input.m();
					break;
				}
				case 24:
				{
					bitField0 |= 0x00000004;
					open = input.m();
					break;
				}
				case 32:
				{
					bitField0 |= 0x00000008;
					high = input.m();
					break;
				}
				case 40:
				{
					bitField0 |= 0x00000010;
					low = input.m();
					break;
				}
				case 48:
				{
					// Fields 6 and 7 are read with e() into long fields, unlike fields 1 to 5,
					// which are read with m() into ints.
					bitField0 |= 0x00000020;
					volume = input.e();
					break;
				}
				case 56:
				{
					bitField0 |= 0x00000040;
					amount = input.e();
					break;
				}
				}
			}
		} catch (er e)
		{
			throw e.a(this);
		} catch (IOException e)
		{
			throw new er(e.getMessage()).a(this);
		} finally
		{
			// Runs on success and on failure, so unknown fields read before an error are still
			// attached.
			this.unknownFields = unknownFields.a();
			O();
		}
	}

	@Override
	protected eg b_()
	{
		return KLineHeroDescriptors.lineTable.a(KLineItem.class, KLineItemBuilder.class);
	}

	public static fh PARSER = new KLineItemParser();

	@Override
	public fh e()
	{
		return PARSER;
	}

	/**
	 * Presence bits in field order: 0x01 datetime, 0x02 price, 0x04 open, 0x08 high, 0x10 low,
	 * 0x20 volume, 0x40 amount.
	 */
	int bitField0;

	// Datetime = 1;
	int datetime;

	public boolean hasDatetime()
	{
		return ((bitField0 & 0x00000001) == 0x00000001);
	}

	public int getDatetime()
	{
		return datetime;
	}

	// Price = 2;
	int price;

	public boolean hasPrice()
	{
		return ((bitField0 & 0x00000002) == 0x00000002);
	}

	public int getPrice()
	{
		return price;
	}

	// Open = 3;
	int open;

	public boolean hasOpen()
	{
		return ((bitField0 & 0x00000004) == 0x00000004);
	}

	public int getOpen()
	{
		return open;
	}

	// High = 4;
	int high;

	public boolean hasHigh()
	{
		return ((bitField0 & 0x00000008) == 0x00000008);
	}

	public int getHigh()
	{
		return high;
	}

	// field 5
	int low;

	/**
	 * Bit 0x10 is set only by tag 40, the field 5 case.
	 */
	public boolean hasLow()
	{
		return ((bitField0 & 0x00000010) == 0x00000010);
	}

	public int getLow()
	{
		return low;
	}

	// Volume = 6;
	long volume;

	public boolean hasVolume()
	{
		return ((bitField0 & 0x00000020) == 0x00000020);
	}

	public long getVolume()
	{
		return volume;
	}

	// Amount = 7;
	long amount;

	public boolean hasAmount()
	{
		return ((bitField0 & 0x00000040) == 0x00000040);
	}

	public long getAmount()
	{
		return amount;
	}

	/**
	 * Zeroes the values without touching bitField0, so the defaults still read as absent through
	 * the has methods.
	 */
	private void initFields()
	{
		datetime = 0;
		price = 0;
		open = 0;
		high = 0;
		low = 0;
		volume = 0L;
		amount = 0L;
	}

	/**
	 * Three-state cache for i(): -1 unchecked, 0 missing a field, 1 complete; once set it is not
	 * reset.
	 */
	private byte memoizedIsInitialized = -1;

	@Override
	public final boolean i()
	{
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1)
			return isInitialized == 1;

		// Fields are checked in number order and the first missing one caches 0; for example, an
		// item lacking only amount passes six checks and fails on the seventh.
		if (!hasDatetime())
		{
			memoizedIsInitialized = 0;
			return false;
		}
		if (!hasPrice())
		{
			memoizedIsInitialized = 0;
			return false;
		}
		if (!hasOpen())
		{
			memoizedIsInitialized = 0;
			return false;
		}
		if (!hasHigh())
		{
			memoizedIsInitialized = 0;
			return false;
		}
		if (!hasLow())
		{
			memoizedIsInitialized = 0;
			return false;
		}
		if (!hasVolume())
		{
			memoizedIsInitialized = 0;
			return false;
		}
		if (!hasAmount())
		{
			memoizedIsInitialized = 0;
			return false;
		}
		memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public void a(com.a.a.l output) throws IOException
	{
		// j() runs first so the size cache is filled; present fields are then written in number
		// order, the ints with c and the longs with a, followed by unknown fields.
		j();
		if (((bitField0 & 0x00000001) == 0x00000001))
		{
			output.c(1, datetime);
		}
		if (((bitField0 & 0x00000002) == 0x00000002))
		{
			output.c(2, price);
		}
		if (((bitField0 & 0x00000004) == 0x00000004))
		{
			output.c(3, open);
		}
		if (((bitField0 & 0x00000008) == 0x00000008))
		{
			output.c(4, high);
		}
		if (((bitField0 & 0x00000010) == 0x00000010))
		{
			output.c(5, low);
		}
		if (((bitField0 & 0x00000020) == 0x00000020))
		{
			output.a(6, volume);
		}
		if (((bitField0 & 0x00000040) == 0x00000040))
		{
			output.a(7, amount);
		}
		c().a(output);
	}

	/**
	 * Cached encoded size, -1 until j() first runs; nothing here clears it.
	 */
	private int memoizedSerializedSize = -1;

	@Override
	public int j()
	{
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		if (((bitField0 & 0x00000001) == 0x00000001))
		{
			size += com.a.a.l.g(1, datetime);
		}
		if (((bitField0 & 0x00000002) == 0x00000002))
		{
			size += com.a.a.l.g(2, price);
		}
		if (((bitField0 & 0x00000004) == 0x00000004))
		{
			size += com.a.a.l.g(3, open);
		}
		if (((bitField0 & 0x00000008) == 0x00000008))
		{
			size += com.a.a.l.g(4, high);
		}
		if (((bitField0 & 0x00000010) == 0x00000010))
		{
			size += com.a.a.l.g(5, low);
		}
		if (((bitField0 & 0x00000020) == 0x00000020))
		{
			// The long fields 6 and 7 are sized with d, pairing with the a(...) writes used for
			// them.
			size += com.a.a.l.d(6, volume);
		}
		if (((bitField0 & 0x00000040) == 0x00000040))
		{
			size += com.a.a.l.d(7, amount);
		}
		size += c().j();
		memoizedSerializedSize = size;
		return size;
	}

	public static KLineItemBuilder newBuilder()
	{
		return KLineItemBuilder.create();
	}

	public KLineItemBuilder newBuilderForType()
	{
		return newBuilder();
	}

	public static KLineItemBuilder newBuilder(KLineItem prototype)
	{
		return newBuilder().mergeFrom(prototype);
	}

	public KLineItemBuilder toBuilder()
	{
		return newBuilder(this);
	}

	protected KLineItemBuilder newBuilderForParent(eb parent)
	{
		return new KLineItemBuilder(parent);
	}

	static
	{
		// The default instance has all fields zero and no presence bits, so i() on it returns
		// false.
		defaultInstance = new KLineItem(true);
		defaultInstance.initFields();
	}

	@Override
	protected fc b(eb parent)
	{
		return newBuilderForParent(parent);
	}

	@Override
	public fc n()
	{
		return newBuilderForType();
	}

	@Override
	public fb o()
	{
		return getDefaultInstanceForType();
	}

	@Override
	public fe p()
	{
		return toBuilder();
	}

	@Override
	public fc q()
	{
		return toBuilder();
	}
}
