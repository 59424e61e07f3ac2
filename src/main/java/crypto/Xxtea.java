/*
 * Encrypts byte arrays with XXTEA. encrypt pads the input to a multiple of blockSize and packs the
 * bytes into little-endian ints. It then runs the in-place rounds with a key padded to four ints
 * and unpacks the result.
 */
package crypto;

public final class Xxtea
{
  public static int blockSize = 4;

  public static byte[] encrypt(byte[] data, byte[] key)
  {
    // Empty input is returned as the same array, without padding.
    if (data.length == 0)
      return data;
      // Example: 5 bytes give k = 3 and an 8-byte buffer whose bytes 5..7 are 3. An exact multiple
      // such as 8 bytes gets a full extra block of 4s.
      int i=data.length;
      int BlockSize = blockSize;
      int k = BlockSize - i % BlockSize;// 填充长度 1~blockSize
      byte[] padded = new byte[(data.length / BlockSize + 1) * BlockSize];// 生成一个长度为blockSize倍数的容器
      System.arraycopy(data, 0, padded, 0, data.length);// 复制原始内容

      while (i < padded.length)
      {
          padded[i] =(byte) k;// 用填充长度填充容器中剩下的位置
          i++;
      }
      return intsToBytes(xxteaTransform(bytesToInts(padded), bytesToInts(key)));
  }



    // 小端序：每个 int 拆成 4 个字节
    public static byte[] intsToBytes
            (int[] ints)
    {
        byte[] bytes = new byte[ints.length << 2];
        for (int i = 0; ; i++)
        {
            if (i >= bytes.length)
                return bytes;
            bytes[i] = ((byte)(0xFF & ints[(i >>> 2)] >>> ((i & 0x3) << 3)));
        }
    }

    // 小端序：每 4 个字节合成一个 int
    public static int[] bytesToInts(byte[] bytes)
    {
        int[] ints = new int[(bytes.length + 3) >>> 2];
        for (int i = 0; ; i++)
        {
            if (i >= bytes.length)
                return ints;
            ints[(i >>> 2)] |= (0xFF & bytes[i]) << ((i & 0x3) << 3);
        }
    }

  public static int[] xxteaTransform(int[] v, int[] key)
  {
    int n =v.length - 1;

    // Fewer than two ints are returned unchanged.
    if (n<=0)
        return v;



    // Missing key words become zero. Only key[0..3] are ever indexed, because of the &3 masks.
    if (key.length < 4)
    {
      int[] paddedKey = new int[4];
      System.arraycopy(key, 0, paddedKey, 0, key.length);
      key = paddedKey;
    }
    int m=v[n];
    // Round count is 6 + 52/len; for example, 2 ints give 32 rounds.
    int j=52/(n+1)+6;
    int i = 0;
    int k,p,q;
    while (true)
    {
      if(j-- <= 0)
        return v;
      i -= 1640531527;// sum += 0x9E3779B9
      // Together with p&3, this picks which key word each step mixes in.
      k = i >>> 2&3;
      for (p=0;p< n;p=q)
      {
        q=p+1;
        int y=v[q];
        m=v[p]+((m>>>5^y<<2)+(y>>>3^m<<4)^(i^y)+(m^key[(p&3^k)]) );
        v[p] = m;
      }
      // The last word wraps around and mixes with v[0].
      int y=v[0];

      m = v[n] + ((m >>> 5 ^y << 2) + (y >>> 3 ^ m << 4) ^ (y ^ i) + (m ^ key[( k ^(p & 3))]) );
      v[n] = m;
    }

  }
}
