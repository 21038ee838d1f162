package com.talvazo.neoems.client.global;

import com.loox.gis.LxGisComponent;
import com.loox.gis.LxGisData;
import com.loox.gis.LxGisEllipsoid;
import com.loox.gis.LxGisGroup;
import com.loox.gis.LxGisLambertProjection;
import com.loox.gis.LxGisLayer;
import com.loox.gis.LxGisPoint;
import com.loox.gis.LxGisPolyline;
import com.loox.gis.LxGisProjection;
import com.loox.gis.LxGisText;
import com.loox.gis.LxGisView;
import com.loox.gis.LxGisViewChangedEvent;
import com.loox.gis.LxGisWorldBounds;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Reads ESRI shapefiles into an LxGisData, one layer per file, and can attach dBASE attribute
 * records afterwards. A shape is kept only when it touches the region of interest, and its
 * coordinates are projected when a projection is set.
 */
public final class GisEsriShapeReader 
{
	Color[] _defaultColors =
	{
		Color.red,
		Color.yellow,
		Color.blue,
		Color.magenta,
		Color.green,
		Color.gray,
		Color.cyan,
	};
	
	int _numColors = _defaultColors.length;

	private double _xMin, _yMin, _xMax, _yMax;

	LxGisData _data = null;
    LxGisView _view = null;

    DataInputStream _currentStream = null;
    int _currentLayerIndex = 0;

    Vector _shapes = null;
    Vector _shapeDescriptor = null;
    Vector _shapeRecords = null;
    int _currentShape = 0;

    public GisEsriShapeReader(LxGisView view_)
    {
        _view = view_;
        _shapes=new Vector();
        _shapeDescriptor=new Vector();
        _shapeRecords=new Vector();
    }

    /**
     * Cleanup after an import is finished. If a view was passed to this object,
     * a view changed event is fired.
     **/
    private void finishWork()
    {
        if(_view!=null)
          _view.fireLxGisViewChanged( new LxGisViewChangedEvent(_view, 4) );
    }
    /**
     * Opens an ESRI shapefile (in binary format) and reads it.
     * @param fileName_ the name of the shape file to read
     **/
    public void read (String fileName_) throws IOException
    {
        _currentStream =
            new DataInputStream(
                new BufferedInputStream(
                    new FileInputStream(fileName_)));
        try {
        readHeader();
        // The origin is the top-left corner and the height is negative: with yMin -10 and yMax 50
        // the bounds start at y 50 with height -60.
        LxGisWorldBounds.Double bounds = new LxGisWorldBounds.Double(_xMin, _yMax, _xMax-_xMin, _yMin-_yMax);
        _data = new LxGisData(
            6,
            bounds,
            1,
            1,
            6);
        // The view gets the data before the body is read, so shapes added by readBody land in the
        // data the view already shows.
        if(_view!=null)
        {
            _view.setData(_data);
            _view.fireLxGisViewChanged(
                new LxGisViewChangedEvent(_view, 0));
        }
        readBody();
        } finally {
            _currentStream.close();
        }
        if(_view!=null)
          _view.fireLxGisViewChanged( new LxGisViewChangedEvent(_view, 3) );
        finishWork();
    }
    /**
     * Opens the dBASE attribute file belonging to a shapefile, reads its records
     * and attaches them to the shapes read before.
     * @param fileName_ the name of the dBASE file to read
     **/
    public void readDBF (String fileName_) throws IOException
    {
    	short headerSize=0;
    	short recordSize=0;
    	int numberOfRecords=0;
        // The file length caps the record block, so a corrupt header can't request a huge
        // allocation.
        long fileLength = new File(fileName_).length();
        _currentStream =
            new DataInputStream(
                new BufferedInputStream(
                    new FileInputStream(fileName_)));
        try {
        LxGisData.freeMemoryNow("");
        // dBASE header: 4 bytes of version and date, the little-endian record count, header size
        // and record size, then 20 more bytes, 32 in all.
        _currentStream.skipBytes(4);
        numberOfRecords=readInt();
        headerSize= readShort();
    	recordSize= readShort();
        // readShort turns sizes above 32767 negative, which this check rejects. The product is
        // taken as long so it can't overflow.
        if (recordSize < 0 || numberOfRecords < 0
                || (long)recordSize * numberOfRecords > fileLength)
            throw new IOException ("Bad record count");
        _currentStream.skipBytes(+20);
        int fields=0;
     	// Each field descriptor is 32 bytes and the list ends with one terminator byte, so a
     	// 97-byte header holds (97-32-1)/32 = 2 fields.
     	fields=(headerSize-32-1)/32;
     	
     	int size =0;
     	for (int j=0;j<fields;j++)
     	{
			// Descriptor layout is an 11-byte name, a type byte, 4 skipped bytes, a length byte
			// and 15 skipped bytes, 32 in all.
			String name= readString(11);
			byte type = _currentStream.readByte();
			_currentStream.skipBytes(+4);
			byte length = _currentStream.readByte();
			_currentStream.skipBytes(+15);
			ShapeFieldDescriptor fd = new ShapeFieldDescriptor(name,type,length);
			_shapeDescriptor.addElement(fd);
     	}
     	_currentStream.skipBytes(+1); //eof header
        byte[] recordArray = new byte[recordSize*numberOfRecords];
        _currentStream.read(recordArray);	
        for(int w=0;w<numberOfRecords;w++)
        {
         	// The +1 skips the deletion flag byte that starts each record.
         	ShapeRecord record = new ShapeRecord(_shapeDescriptor,recordArray,w*recordSize+1);
        	_shapeRecords.add(record);
        }
        } finally {
            _currentStream.close();
        }
        
        for ( int p=0;p<_shapes.size();p++)
        {
	       	// The ID is still the Integer record index set while reading the shapefile, and it is
	       	// swapped for its ShapeRecord here. So readDBF must follow read and can't run twice on
	       	// the same shapes.
	       	LxGisComponent shape=(LxGisComponent)_shapes.get(p);
	       	Integer id = (Integer)shape.getID();
	       	ShapeRecord record=(ShapeRecord)_shapeRecords.get(id.intValue());
	       	shape.setID(record);	
	       	if(shape instanceof LxGisPoint)
	       	{
	       		LxGisPoint point = (LxGisPoint)shape;
	       		String cityName = (String)record.get("NAME");
	       		Double cityPop = (Double)record.get("POP");
	       		// Points with a NAME and a POP above 500000 get a text label at the same position,
	       		// in the current layer.
	       		if(cityName!=null && cityPop!=null && cityPop.longValue()>500000)
	       		{
	       			LxGisText textObject =new LxGisText(point.getX(),point.getY(),cityName);
	       			_data.addObject(textObject, _currentLayerIndex, 0);
	       			textObject.setID(record);
	       		}
	       	}
        }
        // The collections are dropped, so a second readDBF on this reader fails with a
        // NullPointerException.
        _shapes.clear(); 
        _shapeRecords.clear();
        _shapes = null;
        _shapeDescriptor=null;
        _shapeRecords = null;
        
        LxGisData.freeMemoryNow("");
    }    
    /**
     * Opens an ESRI shapefile (in binary format) and reads it.
     * @param fileNames_ the name of the shape file to read
     **/
    public void read(String[] fileNames_) throws IOException
    {
        int size = fileNames_.length;
        DataInputStream[] streams = new DataInputStream[size];
        String[] names = new String[size];
        try {

        for(int i=0; i<size; i++)
        {
            streams[i]=
                new DataInputStream(
                    new BufferedInputStream(
                        new FileInputStream(fileNames_[i])));
        }
        read(streams, fileNames_);
        } finally {
            for(int i=0; i<size; i++)
                if(streams[i]!=null)
                    streams[i].close();
        }
    }
    /**
     * Reads ESRI shapefiles (in binary format) from the given streams.
     * @param streams_ open streams on ESRI shapefiles.
     * @param names_ names of the layers (can be null)
     **/
    public void read(DataInputStream[] streams_, String[] names_) throws IOException
    {
        // This runs in two passes. Every header is read first so the shared bounds cover all
        // files, then each body is read. Between the passes each stream stays positioned after its
        // 100-byte header.
        int size = streams_.length;
        double xMin = 0;
        double yMin = 0;
        // These defaults survive only when there are no streams, giving bounds at (0,1) with width
        // 1 and height -1.
        double xMax = 1;
        double yMax = 1;
        for(int i=0; i<size; i++)
        {
            _currentStream=streams_[i];
            readHeader();
            if(i==0)
            {
                xMin = _xMin;
                yMin = _yMin;
                xMax = _xMax;
                yMax = _yMax;
            }
            else
            {
                xMin = Math.min(_xMin, xMin);
                yMin = Math.min(_yMin, yMin);
                xMax = Math.max(_xMax, xMax);
                yMax = Math.max(_yMax, yMax);
            }
        }
        LxGisWorldBounds.Double bounds = new LxGisWorldBounds.Double(xMin, yMax, xMax-xMin, yMin-yMax);
        _data = new LxGisData(
            6,
            bounds,
            1,
            1,
            6);
        if(_view!=null)
            _view.setData(_data);
        for(int i=0; i<size; i++)
        {
            LxGisLayer layer = null;
            if(names_!=null && names_[i]!=null)
                layer=new LxGisLayer(names_[i],1);
            else
                layer=new LxGisLayer("Layer "+i,1);
            // Colours cycle, so the eighth layer reuses the first colour (7 % 7 = 0).
            layer.addGroup(new LxGisGroup(_defaultColors[i%_numColors]));
            _data.addLayer(layer);
        }
        for(int i=0; i<size; i++)
        {
            // Layer i was added at index i above, so the stream index is also the layer index.
            _currentLayerIndex=i;
            _currentStream=streams_[i];
            readBody();
        }
        finishWork();
    }
    /**
     * gets the internal data object filled with the shapefiles.
     * @return the data. If no files were read, null will be returned
     **/
    public LxGisData getData()
    { return _data;}
    /**
     * This method reads the shapefile header. It must be the first callsed after the
     * file was opened.
     **/
    private void readHeader () throws IOException
    {
        // the file code is stored in big-endian byte order
        if (_currentStream.readInt() != 9994)
            throw new IOException ("Unknown file");
        // Bytes 4 to 23 are unused. The file length is big-endian and ignored, while the version
        // and everything after it are little-endian.
        _currentStream.skipBytes(20);
        _currentStream.readInt(); //length
        if (readInt() != 1000)
            throw new IOException ("Bad version");
        readInt(); //skip shape type
        _xMin = readDouble();
        _yMin = readDouble();
        _xMax = readDouble();
        _yMax = readDouble();
        // The box is clamped to ±180 longitude and ±80 latitude. xToRadians and yToRadians then
        // clamp again to the region of interest.
        if (_xMin < -180) _xMin = -180;
        if (_yMin < -80.0) _yMin = -80.0;
        if (_xMax > 180) _xMax = 180;
        if (_yMax > 80.0) _yMax = 80.0;
        if (_projection!=null)
        {
            // All four corners are projected, since a projected rectangle need not stay
            // axis-aligned. The bounds of the resulting polyline become the new box.
            double[] istanza_x_ = new double[4];
            double[] istanza_y_ = new double[4];
            _projection.project(xToRadians(_xMin),yToRadians(_yMin),_projected);
            istanza_x_[0] =_projected.x;
            istanza_y_[0] =_projected.y;
            _projection.project(xToRadians(_xMax),yToRadians(_yMin),_projected);
            istanza_x_[1] =_projected.x;
            istanza_y_[1] =_projected.y;
            _projection.project(xToRadians(_xMax),yToRadians(_yMax),_projected);
            istanza_x_[2] =_projected.x;
            istanza_y_[2] =_projected.y;
            _projection.project(xToRadians(_xMin),yToRadians(_yMax),_projected);
            istanza_x_[3] =_projected.x;
            istanza_y_[3] =_projected.y;
            LxGisPolyline.Double temp = new LxGisPolyline.Double(istanza_x_,istanza_y_, 2);
            LxGisWorldBounds bounds=temp.getBounds();
            _xMin =bounds.getX();
            _yMin =bounds.getY();
            _xMax =bounds.getX()+bounds.getWidth();
            _yMax =bounds.getY()+bounds.getHeight();
        }
        // This skips the Z and M ranges, leaving the stream at byte 100 (4+20+4+4+4+32+32).
        _currentStream.skipBytes(32);
    }
    /**
     * This method reads the records present in the opened shapefile. It assumes
     * that the stream's index is set after the 100 bite header.
     **/
    private final void readBody( )
    {
        // Any exception inside a record silently ends the whole layer. Shapes added before it stay
        // in the data.
        while (readRecordHeader())
            try { readRecordContents( ); }
            catch (Exception e) { return; }
    }
    /**
     * This method reads the record header part (i.e. the first 8 bites od a shape
     * record).
     **/
    private final boolean readRecordHeader( )
    {
        try {
            // Record number and content length are big-endian, unlike the contents. The length
            // counts 16-bit words, and zero or end of stream ends the loop.
            _currentStream.readInt();
            _recordLength = _currentStream.readInt();
            return (_recordLength != 0);
        }
        catch (Exception e) { return false; }
    }
    /**
     * This method reads the actual content on a record. The passed stream is
     * assumed to have the index set right after the header.
     **/
    private final void readRecordContents( ) throws IOException
    {
        // _currentShape advances for every record, NULL ones included. It becomes each shape's ID and later
        // the index into the dBASE records.
        switch (readInt( ))
        {
          case NULL:
              _currentShape++;
              break; //nothing to do
          case POINT:
              readPoint();
              _currentShape++;
              break;
          case POLYLINE:
              readPolyline(false);
              _currentShape++;
              break;
          case POLYGON:
              readPolyline(true);
              _currentShape++;
              break;
          case MULTIPOINT:
              readSimplePolyline(  );
              _currentShape++;
              break;
          default:
              throw new IOException ("Unknown record type");
		}
    }

    /**
     * Reads a multipoint record and adds its points as a single polyline.
     **/
    private final void readSimplePolyline() throws IOException
    {
      double xmin = readDouble();
      double ymin = readDouble();
      double xmax = readDouble();
      double ymax = readDouble();
      int numPoints = readInt();
      // Content bytes are 4 type + 32 box + 4 count + 16 per point, checked against twice the word
      // length. Long arithmetic keeps a huge count from overflowing. Three points need 88 bytes,
      // so a length of at least 44.
      if (numPoints < 0 || 40L + 16L * numPoints > 2L * _recordLength)
          throw new IOException ("Bad record length");
      double xa[] = new double[numPoints];
      double ya[] = new double[numPoints];
      for (int i=0; i<numPoints; i++)
      {
          // Points are clamped to the region of interest before projection, so points outside it
          // land on its edge.
          if(_projection!=null)
          {
             _projection.project(xToRadians(readDouble()),yToRadians(readDouble()),_projected);
             xa[i] =_projected.x;
             ya[i] =_projected.y;
          }
          else
          {
              xa[i] = readDouble();
              ya[i] =readDouble();
          }

      }
      // The whole multipoint is kept if any corner of its stored box, in degrees, lies inside the
      // region of interest.
      if(        (xCheck(xmin)                   && yCheck(ymin))
              || (xCheck(xmax) && yCheck(ymax)) || (xCheck(xmax)
              && yCheck(ymin)) || (xCheck(xmin) && yCheck(ymax)) )
      {
	       LxGisPolyline.Double obj = new LxGisPolyline.Double(xa,ya,2);
           _data.addObject(obj, _currentLayerIndex, 0);
           obj.setID(new Integer(_currentShape));
	       _shapes.addElement(obj);
      }
    }

    private void readPolyline(boolean filled_) throws IOException
    {
      double xmin = readDouble();
      double ymin = readDouble();
      double xmax = readDouble();
      double ymax = readDouble();
      int numParts = readInt();
      int numPoints = readInt();
      // Content bytes are 4 type + 32 box + 8 for the two counts + 4 per part index + 16 per
      // point. Long arithmetic prevents overflow.
      if (numParts < 0 || numPoints < 0
              || 44L + 4L * numParts + 16L * numPoints > 2L * _recordLength)
          throw new IOException ("Bad record length");
      int[] partIndexes = new int[numParts];
      for (int i=0; i<partIndexes.length; i++) partIndexes[i] = readInt();
      int[] lengths = new int[numParts];
      // Part lengths come from consecutive start indexes, and the last part runs to numPoints.
      // Starts {0,5} with 8 points give lengths {5,3}.
      for (int i=0; i<lengths.length; i++)
      {
          if(i!=lengths.length-1)
            lengths[i] = partIndexes[i+1] - partIndexes[i];
          else
            lengths[i] = numPoints - partIndexes[i];
      }
      int partIndex = 0;
      int thisPartLength = 0;
      double xa[] = null;
      double ya[] = null;
      double tmpx = 0;
      double tmpy = 0;
      LxGisPolyline.Double obj; 
      // One random colour is shared by all parts of a polygon record.
      Color c = new Color((float)Math.random(), (float)Math.random(), (float)Math.random());
      // i is advanced by the inner loop while the points of a part are read
      for (int i=0; i<numPoints; )
      {
          // Each part must start exactly where the previous one ended. Out-of-order starts give a
          // mismatch or a negative length and are rejected.
          if (i != partIndexes[partIndex] || lengths[partIndex] < 0)
              throw new IOException ("Bad part index");
          thisPartLength = lengths[partIndex];
          // An empty part is skipped without creating an object.
          if (thisPartLength == 0) { partIndex++; continue; }
          xa = new double[thisPartLength];
          ya = new double[thisPartLength];
          for (int j=0; j<thisPartLength; j++,i++)
          {
              tmpx = readDouble();
              tmpy = readDouble();
    			  // The record box read above is replaced by each part's own box, built from
    			  // unprojected coordinates.
    			  if ( j == 0 )
    			  {
    		      xmin = tmpx; ymin = tmpy;
    		      xmax = tmpx; ymax = tmpy;
    		  	}
              else 
              {
                xmin = Math.min(tmpx, xmin);
                ymin = Math.min(tmpy, ymin);
                xmax = Math.max(tmpx, xmax);
               	ymax = Math.max(tmpy, ymax);
              }

    			if(_projection!=null)
    			{
                  _projection.project(xToRadians(tmpx),yToRadians(tmpy),_projected);
                  xa[j] =_projected.x;
                  ya[j] =_projected.y;
    			}
              else
              {
                  xa[j] = tmpx;
                  ya[j] = tmpy;
              }
          }
          partIndex++;          
     	  // Each part is kept on its own if a corner of its box lies in the region, so one record
     	  // can yield several objects sharing one ID.
     	  if((xCheck(xmin) && yCheck(ymin)) || (xCheck(xmax) && yCheck(ymax))||
   			 (xCheck(xmax) && yCheck(ymin)) || (xCheck(xmin) && yCheck(ymax)) )
	      {
    		    if(filled_)
    		    {
      	            obj = new LxGisPolyline.Double(xa,ya,0);
                    _data.addObject(obj, _currentLayerIndex, 0);
                    obj.setStatus(c);
                    obj.setID(new Integer(_currentShape));
                    _shapes.addElement(obj);
    		    }
    		    else
    		    {
      	           obj = new LxGisPolyline.Double(xa,ya,2);
                   _data.addObject(obj, _currentLayerIndex, 0);
	               _shapes.addElement(obj);
                   obj.setID(new Integer(_currentShape));
    		    }
	      }
      }
    }
    /**
     * This method reads a point record and sets it to the appropriate data object.
     **/
    private final void readPoint( ) throws IOException
    {
        double x = readDouble();
        double y = readDouble();

        // The check uses the raw coordinates, before projection.
        if (xCheck(x)  && yCheck(y))
        {
          if(_projection!=null)
          {
              _projection.project(xToRadians(x),yToRadians(y),_projected);
              x =_projected.x;
              y =_projected.y;

          }
          LxGisPoint.Double obj = new LxGisPoint.Double(x,y);
          _data.addObject(obj, _currentLayerIndex, 0);
          obj.setID(new Integer(_currentShape));
	      _shapes.addElement(obj);
        }
    }
    /**
     * This method is reads for as double value from the opened shape file. The
     * shape index is assumed values Intel byte order.
     **/
    private final double readDouble() throws IOException
    {
        long lower = 0;
        int shift = 0;
        for (int i=0; i<8; i++)
        {
            // The order is little-endian, first byte least significant: bytes 00 00 00 00 00 00 F0
            // 3F give 1.0.
            lower += (long)_currentStream.readUnsignedByte() << shift;
            shift += 8;
        }
        return Double.longBitsToDouble(lower);
    }
    /**
     * This method is reads for as int value from the opened shape file. The
     * shape index is assumed values Intel byte order.
     **/
    private final int readInt() throws IOException
    {
        int result = 0;
        int shift = 0;
        for (int i=0; i<4; i++)
        {
            // Shifts never overlap, so + acts as OR: bytes E8 03 00 00 give 1000.
            result += _currentStream.readUnsignedByte() << shift;
            shift += 8;
        }
        return result;
    }
  /**
     * This method is reads for as short value from the opened shape file. The
     * shape index is assumed values Intel byte order.
     **/
    private final short readShort() throws IOException
    {
        short result = 0;
        int shift = 0;
        for (int i=0; i<2; i++)
        {
            // The compound += narrows to short, so bytes 00 80 give -32768.
            result += _currentStream.readUnsignedByte() << shift;
            shift += 8;
        }
        return result;
    }
    /**
     * This buffer is shared by all instances, and numBytes must not exceed 512.
     */
    static byte[] readStringBytes = new byte[512];

     private final String readString(int numBytes) throws IOException
    {
        String result = null;
        int i =0;
        int r = 0;
        while(i<numBytes)
        {
        	readStringBytes[i]=_currentStream.readByte();
        	if(readStringBytes[i++]!=0)
        		r++;
        }
        // The length is the count of non-zero bytes, which matches the text only when the zero
        // padding trails it: NAME plus seven zeros gives "NAME".
        result = new String(readStringBytes,0,r);
        return result;
    }      
    /**
     * Sets the projection object used for coordinate encoding.
     * @param p_ projection to be used.
     **/
    public final void setProjection(LxGisProjection p_)
    {_projection=p_;}
    /**
     * Retrieves the projection object. Default value is a Lambert projection
     * on the WGS 1984 ellipsoid.
     * @return the current projection.
     **/
    public final LxGisProjection getProjection()
    { return _projection;}

    /**
     * Projection is on by default. Passing null to setProjection keeps coordinates in degrees.
     */
    LxGisProjection _projection= new LxGisLambertProjection(LxGisEllipsoid.WGS_1984);


    /**
     * This is reused as the output of every project call, so values are copied out before the next
     * call.
     */
    final Point2D.Double _projected = new Point2D.Double();
    // content length (in 16-bit words) of the record being read
    private int _recordLength = 0;
    // shape file type's codes
    static final int NULL = 0;
    static final int POINT = 1;
    static final int POLYLINE = 3;
    static final int POLYGON = 5;
    static final int MULTIPOINT = 8;
       
    /**
     * The latitude limits are narrower than the header clamp of ±80, so they decide the effective
     * range.
     */
    double _longMin=-180;
    double _latMin=-60;
    double _longMax=180;
    double _latMax=75;
	
	
    /**
     * Sets the region (in degrees) whose shapes are kept; coordinates outside
     * it are clamped when projected.
     **/
    public void setRegionOfInterest(double longMin,double latMin,double longMax,double latMax)
    {
        _longMin=longMin;
        _latMin=latMin;
        _longMax=longMax;
        _latMax=latMax;
    }
    /**
     * Out-of-range longitudes are clamped to the nearest region edge rather than rejected.
     */
    public double xToRadians(double longitude)
    {
    	if(longitude>_longMax) return Math.toRadians(_longMax);
    	else if(longitude<_longMin) return Math.toRadians(_longMin);
    	else return Math.toRadians(longitude);
    }

    public double yToRadians(double latitude)
    {
    	if(latitude>_latMax) return Math.toRadians(_latMax);
    	else if(latitude<_latMin) return Math.toRadians(_latMin);
    	else return Math.toRadians(latitude);
    }
   
    /**
     * Both limits are inclusive.
     */
    public boolean xCheck(double longitude)
    {
    	if(longitude>_longMax) return false;
    	else if(longitude<_longMin) return false;
    	else return true;
    }

    public boolean yCheck(double latitude)
    {
    	if(latitude>_latMax) return false;
    	else if(latitude<_latMin) return false;
    	else return true;
    }
    	
}
