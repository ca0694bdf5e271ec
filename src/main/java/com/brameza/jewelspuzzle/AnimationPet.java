/*
 * Pet variant: one press selects the touched cubic and every cubic of its index reachable through
 * chains of neighbouring cubics, diagonals included.
 */
package com.brameza.jewelspuzzle;

public class AnimationPet extends AnimationMove
{
	/**
	 * Unlike the fruit line, a repeated cubic is simply ignored and a new cubic may touch any
	 * entry, so the list grows as a connected group rather than a path.
	 */
	private boolean addSelect(int row, int col, int index)
	{
		try
		{
			if (this.selectLine[0].index != index)
				return false;
			int i = 0;
			for (; this.selectLine[i].row != -1; i++);
			if (i == 0)
				return false;
			int j = 0;
			for (j = 0; j < i; j++)
				if ((this.selectLine[j].row == row) && (this.selectLine[j].col == col))
					return false;
			// any selected cubic may connect the new one
			for (j = 0; j < i; j++)
				if (checkConnectCubic(this.selectLine[j].row, this.selectLine[j].col, row, col))
				{
					this.selectLine[i].row = row;
					this.selectLine[i].col = col;
					this.selectLine[i].index = index;
					this.selectLine[i + 1].row = -1;
					return true;
				}
		}
		catch (Exception e)
		{
			Global.Error(Meg.Error094, e);
		}
		return false;
	}

	public void onDownEvent(float eventX, float eventY)
	{
		super.onDownEvent(eventX, eventY);
		this.isDown = true;
		try
		{
			this.selectLine[0].row = -1;
			this.selectLine[0].col = -1;
			this.selectLine[0].index = -1;
			// The scan does not stop at a hit, so if several rects contain the point, the last one
			// wins.
			for (int i = 0; i < 100; i++)
				for (int z = 0; z < Const.colCount; z++)
					if (Global.checkRect(this.playCubic[i][z].rect, eventX, eventY))
					{
						this.selectLine[0].row = i;
						this.selectLine[0].col = z;
						this.selectLine[0].index = this.playCubic[i][z].index;
						this.selectLine[1].row = -1;
					}
			if (this.selectLine[0].row != -1)
			{
				// keep adding connected cubics of the same index until none is left
				boolean isEnable = true;
				// A full pass can add cubics next to ones added earlier in the same pass; the loop
				// ends after a pass adds nothing.
				while (isEnable)
				{
					isEnable = false;
					for (int i = 0; i < 100; i++)
						for (int z = 0; z < Const.colCount; z++)
							if (addSelect(i, z, this.playCubic[i][z].index))
								isEnable = true;
				}
			}
		}
		catch (Exception e)
		{
			Global.Error(Meg.Error093, e);
		}
	}
}
