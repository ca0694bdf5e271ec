/*
 * Draw-a-line selection for the fruit variant. A press makes the touched cubic the start of
 * selectLine. Each move appends a touched cubic of the same index that neighbours the line's last
 * entry. drawLevel strokes segments between the selected centres before the inherited drawing.
 */
package com.brameza.jewelspuzzle;

import android.graphics.Canvas;
import android.graphics.Paint;

public class AnimationFruit extends AnimationMove
{
	private boolean isMove = false;

	/**
	 * Appends only when the cubic matches the first entry's index and touches the last entry,
	 * counting diagonals. The scan for the row -1 sentinel gives the entry count i, and i of 0
	 * means no press started a line.
	 */
	private boolean addSelect(int row, int col, int index) {
		if (selectLine[0].index != index)
			return false;
		int i = 0;
		for (; selectLine[i].row != -1; i++)
			;

		if (i == 0)
			return false;
		// moving back onto a selected cubic cuts the line after it
		for (int j = 0; j < i; j++) {
			// For the line (2,2),(2,3),(3,4), touching (2,3) sets entry 2 to -1 and leaves two
			// entries; touching the last entry changes nothing.
			if (selectLine[j].row == row && selectLine[j].col == col) {
				selectLine[j + 1].row = -1;
				selectLine[j + 1].col = -1;
				selectLine[j + 1].index = -1;
				return false;
			}
		}
		if (checkConnectCubic(selectLine[i - 1].row, selectLine[i - 1].col, row, col)) {
			selectLine[i].row = row;
			selectLine[i].col = col;
			selectLine[i].index = index;
			// Re-terminates the list so the loops in drawJewel and drawLevel stop after the new
			// entry.
			selectLine[i + 1].row = -1;
			return true;
		}
		return false;
	}

	@Override
	public void onDownEvent(float eventX, float eventY) {
		super.onDownEvent(eventX, eventY);
		this.isDown = true;
		try {
			this.selectLine[0].row = -1;
			this.selectLine[0].col = -1;
			this.selectLine[0].index = -1;
			for (int i = 0; i < 100; i++) {
				for (int z = 0; z < Const.colCount; z++) {
					if (Global.checkRect(this.playCubic[i][z].rect, eventX, eventY)) {
						this.selectLine[0].row = i;
						this.selectLine[0].col = z;
						this.selectLine[0].index = this.playCubic[i][z].index;
						this.selectLine[1].row = -1;
						Global.mag.drawGame();
						return;
					}
				}
			}
		} catch (Exception e) {
			Global.Error(Meg.Error091, e);
		}
	}

	@Override
	public void onMoveEvent(float eventX, float eventY) {
		super.onMoveEvent(eventX, eventY);
		if (!this.isDown)
			return;
		if (this.isMove)
			return;
		// Makes a move event that arrives while a scan is still running return at once.
		this.isMove = true;
		for (int i = 0; i < 100; i++) {
			try {
				for (int z = 0; z < Const.colCount; z++) {
					if (Global.checkRect(this.playCubic[i][z].rect, eventX, eventY))
						addSelect(i, z, this.playCubic[i][z].index);
				}
			} catch (Exception e) {
				Global.Error(Meg.Error092, e);
				break;
			}
		}
		this.isMove = false;
	}

	@Override
	public void onUpEvent(float eventX, float eventY) {
		super.onUpEvent(eventX, eventY);
	}

	@Override
	public void drawLevel() {
		Canvas canvas = new Canvas(Global.bmpDraw);
		try {
			Paint paint = new Paint();
			paint.setColor(-15563764);
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			paint.setStrokeWidth(this.width / 4);
			int end_x = -1;
			int end_y = -1;
			for (int i = 0; this.selectLine[i].row != -1; i++) {
				int row = this.selectLine[i].row;
				int col = this.selectLine[i].col;
				int start_x = end_x;
				int start_y = end_y;
				end_x = this.playCubic[row][col].rect.left + this.playCubic[row][col].rect.width() / 2;
				end_y = this.playCubic[row][col].rect.top + this.playCubic[row][col].rect.height() / 2;
				// The first entry only sets end_x and end_y. From the second on, a segment joins
				// the previous centre to this one, drawn from the endpoint with the smaller x.
				if (start_x != -1)
					if (end_x > start_x) {
						canvas.drawLine(start_x, start_y, end_x, end_y, paint);
					} else
						canvas.drawLine(end_x, end_y, start_x, start_y, paint);
			}
			super.drawLevel();
		} catch (Exception e) {
			Global.Error(Meg.Error082, e);
		}
	}
}
