/*
 * Message holding one game's K-line data: a list of KLineItem entries (field 11) and the integers
 * FisrtClose (12) and GoodsId (13). The stream constructor reads tags until tag 0 or a stop from
 * a(...), and records which scalars arrived in bitField0. i() demands both scalars and a complete
 * item list. j() caches the encoded size, and a(...) writes the fields in number order.
 * GameFileCallback gets instances through parseFrom.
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
import com.a.a.fd;
import com.a.a.fe;
import com.a.a.fh;
import com.a.a.gh;
import com.a.a.gj;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class KLineHeroResult extends dx implements KLineHeroResultOrBuilder
{

	// Use KLineHeroResult.newBuilder() to construct.
	KLineHeroResult(dz builder)
	{
		super(builder);
		this.unknownFields = builder.c();
	}

	private KLineHeroResult(boolean noInit)
	{
		this.unknownFields = gh.b();
	}

	private static final KLineHeroResult defaultInstance;

	public static KLineHeroResult getDefaultInstance()
	{
		return defaultInstance;
	}

	public KLineHeroResult getDefaultInstanceForType()
	{
		return defaultInstance;
	}

	private final gh unknownFields;

	@Override
	public final gh c()
	{
		return this.unknownFields;
	}

	KLineHeroResult(com.a.a.k input, dt extensionRegistry) throws er
	{
		initFields();
		// Bit 1 marks that klines was replaced by a fresh ArrayList, so later items append to it
		// and the finally block wraps it read-only.
		int mutable_bitField0_ = 0;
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
					// ends the loop just as tag 0 does.
					if (!a(input, unknownFields, extensionRegistry, tag))
					{
						done = true;
					}
					break;
				}
				// 90 is 11 << 3 | 2, the KLines field 11; each occurrence parses one KLineItem and
				// appends it, so items keep stream order.
				case 90:
				{
					if ((mutable_bitField0_ & 0x00000001) != 0x00000001)
					{
						klines = new java.util.ArrayList<KLineItem>();
						mutable_bitField0_ |= 0x00000001;
					}
					klines.add((KLineItem) input.a(KLineItem.PARSER, extensionRegistry));
					break;
				}
				case 96:
				{
					// Tags 96 and 104 are 12 << 3 and 13 << 3; each sets its presence bit, and a
					// repeated tag overwrites the earlier value.
					bitField0 |= 0x00000001;
					fisrtClose = input.m();
					break;
				}
				case 104:
				{
					bitField0 |= 0x00000002;
					goodsId = input.m();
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
			// Runs even when parsing throws, so items read so far are still wrapped read-only and
			// the unknown fields attached.
			if (((mutable_bitField0_ & 0x00000001) == 0x00000001))
			{
				klines = Collections.unmodifiableList(klines);
			}
			this.unknownFields = unknownFields.a();
			O();
		}
	}

	@Override
	protected eg b_()
	{
		return KLineHeroDescriptors.klinesTable.a(KLineHeroResult.class, KLineHeroResultBuilder.class);
	}

	public static fh PARSER = new KLineHeroResultParser();

	@Override
	public fh e()
	{
		return PARSER;
	}

	/**
	 * Presence bits: 0x1 for FisrtClose, 0x2 for GoodsId; KLines has no bit and is judged by its
	 * list size.
	 */
	int bitField0;

	// KLines = 11;
	List klines;

	public List getKLinesList()
	{
		return klines;
	}

	public int getKLinesCount()
	{
		return klines.size();
	}

	public KLineItem getKLines(int index)
	{
		return (KLineItem) klines.get(index);
	}

	// FisrtClose = 12;
	int fisrtClose;

	/**
	 * True only after tag 96 was read, so a stored 0 can be told apart from a missing value.
	 */
	public boolean hasFisrtClose()
	{
		return ((bitField0 & 0x00000001) == 0x00000001);
	}

	public int getFisrtClose()
	{
		return fisrtClose;
	}

	// GoodsId = 13;
	int goodsId;

	public boolean hasGoodsId()
	{
		return ((bitField0 & 0x00000002) == 0x00000002);
	}

	public int getGoodsId()
	{
		return goodsId;
	}

	private void initFields()
	{
		klines = Collections.emptyList();
		fisrtClose = 0;
		goodsId = 0;
	}

	private byte memoizedIsInitialized = -1;

	@Override
	public final boolean i()
	{
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1)
			return isInitialized == 1;

		// Example: a result with GoodsId set but no FisrtClose fails here and caches 0, so later
		// calls return false without checking again.
		if (!hasFisrtClose())
		{
			memoizedIsInitialized = 0;
			return false;
		}
		if (!hasGoodsId())
		{
			memoizedIsInitialized = 0;
			return false;
		}
		// Each nested item must pass its own i(); an empty list passes.
		for (int i = 0; i < getKLinesCount(); i++)
		{
			if (!getKLines(i).i())
			{
				memoizedIsInitialized = 0;
				return false;
			}
		}
		memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public void a(com.a.a.l output) throws IOException
	{
		// j() runs first so the size is cached; items go out as field 11 in list order, then 12
		// and 13 if present, then unknown fields.
		j();
		for (int i = 0; i < klines.size(); i++)
		{
			output.b(11, (fd) klines.get(i));
		}
		if (((bitField0 & 0x00000001) == 0x00000001))
		{
			output.c(12, fisrtClose);
		}
		if (((bitField0 & 0x00000002) == 0x00000002))
		{
			output.c(13, goodsId);
		}
		c().a(output);
	}

	/**
	 * Cached encoded size, -1 until j() first runs; nothing here clears it, so later field changes
	 * would not update it.
	 */
	private int memoizedSerializedSize = -1;

	@Override
	public int j()
	{
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		for (int i = 0; i < klines.size(); i++)
		{
			size += com.a.a.l.e(11, (fd) klines.get(i));
		}
		if (((bitField0 & 0x00000001) == 0x00000001))
		{
			size += com.a.a.l.g(12, fisrtClose);
		}
		if (((bitField0 & 0x00000002) == 0x00000002))
		{
			size += com.a.a.l.g(13, goodsId);
		}
		size += c().j();
		memoizedSerializedSize = size;
		return size;
	}

	/**
	 * Parses the whole message from the stream through PARSER; failures surface as er.
	 */
	public static KLineHeroResult parseFrom(InputStream input) throws er
	{
		return (KLineHeroResult) PARSER.b(input);
	}

	public static KLineHeroResultBuilder newBuilder()
	{
		return KLineHeroResultBuilder.create();
	}

	public KLineHeroResultBuilder newBuilderForType()
	{
		return newBuilder();
	}

	public static KLineHeroResultBuilder newBuilder(KLineHeroResult prototype)
	{
		return newBuilder().mergeFrom(prototype);
	}

	public KLineHeroResultBuilder toBuilder()
	{
		return newBuilder(this);
	}

	protected KLineHeroResultBuilder newBuilderForParent(eb parent)
	{
		return new KLineHeroResultBuilder(parent);
	}

	static
	{
		defaultInstance = new KLineHeroResult(true);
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
